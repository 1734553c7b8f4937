/*
 * Logs a failed thumbnail download at debug level and takes no other action, so the user sees no
 * error.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import timber.log.Timber

internal object DownloadThumbnailsErrorConsumer : Consumer<StorageException> {
    override fun accept(it: StorageException) {
        Timber.d(
            "Unable to download thumbnail $it"
        )
    }
}
