/*
 * When used as a video removal's error callback, this only logs, so no sync status or record
 * change follows.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import timber.log.Timber

object DeleteCloudVideoStorageErrorConsumer: Consumer<StorageException> {
    override fun accept(error: StorageException) {
        Timber.d("Error deleting file: $error")
    }
}
