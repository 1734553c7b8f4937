/*
 * Receives transfer progress updates for a video download and takes no action on them.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageTransferProgress

internal object DownloadCloudVideoProgressConsumer : Consumer<StorageTransferProgress> {
    override fun accept(it: StorageTransferProgress) {

    }
}
