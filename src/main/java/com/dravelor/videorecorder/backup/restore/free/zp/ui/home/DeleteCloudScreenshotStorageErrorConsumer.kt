/*
 * When used as the thumbnail removal's error callback, this only logs, so no record lookup or
 * storage bar refresh follows.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import timber.log.Timber

object DeleteCloudScreenshotStorageErrorConsumer: Consumer<StorageException> {
    override fun accept(error: StorageException) {
        Timber.d("Error deleting file: $error")
    }
}
