/*
 * Logs screenshot upload progress twice per update: truncated to Int, which stays 0 until
 * completion (0.5 → 0, 1.0 → 1), and scaled to a percentage (0.5 → 50.0).
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageTransferProgress
import timber.log.Timber

/**
 * The progress of screen shot upload
 */
object ScreenshotUploadProgressLogger: Consumer<StorageTransferProgress> {
    override fun accept(it: StorageTransferProgress) {
        Timber.d("Upload Progress: toInt ${it.fractionCompleted.toInt()}")
        Timber.d("Upload Progress: *100 ${it.fractionCompleted*100}")
    }

}
