package com.dravelor.videorecorder.backup.restore.free.zp.ui.onboarding

/**
 * One onboarding page: its image resource, header and description.
 */
class OnBoardItem {
    var imageID: Int = 0
    var title: String = ""
    var description: String = ""
}
