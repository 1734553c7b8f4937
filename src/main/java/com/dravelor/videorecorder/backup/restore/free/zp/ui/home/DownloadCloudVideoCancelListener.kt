/*
 * A single stateless dialog button handler that cancels whichever dialog it is attached to.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.content.DialogInterface

internal object DownloadCloudVideoCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
