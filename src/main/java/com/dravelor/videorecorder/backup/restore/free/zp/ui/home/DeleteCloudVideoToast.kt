/*
 * Shows the video deleted toast with the listener's activity as context. It does no thread
 * switching of its own.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast

class DeleteCloudVideoToast(private val storageListener: CloudVideoRemoveConsumer) {
    fun show() {
        Toast.makeText(storageListener.activity, "Video backup deleted", Toast.LENGTH_SHORT).show()
    }
}
