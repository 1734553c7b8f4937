/*
 * Ignores every transfer-progress update; as an object, one instance is shared by all callers.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageTransferProgress

object DownloadProgressConsumer : Consumer<StorageTransferProgress> {
    override fun accept(value: StorageTransferProgress) {
        //progress is ignored
    }


}
