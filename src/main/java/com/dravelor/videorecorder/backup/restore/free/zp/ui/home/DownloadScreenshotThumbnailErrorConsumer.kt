/*
 * Handles a failed screenshot thumbnail download by logging the exception at debug level; no
 * message reaches the user.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import timber.log.Timber

internal object DownloadScreenshotThumbnailErrorConsumer : Consumer<StorageException> {
    override fun accept(it: StorageException) {
        Timber.d("Unable to download screenshot thumbnail $it")
    }
}
