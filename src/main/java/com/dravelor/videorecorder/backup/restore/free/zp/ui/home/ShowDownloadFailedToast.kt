/*
 * Shows a short screenshot-download-failed toast; callers must invoke it from the main thread.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast

suspend fun showDownloadFailedToast(activity: MainActivity) {
    Toast.makeText(activity, "Unable to download screenshot, try again", Toast.LENGTH_SHORT)
        .show()
}
