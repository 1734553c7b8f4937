/*
 * Logs a failed video thumbnail download at debug level; no message is shown to the user.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import timber.log.Timber

internal object DownloadCloudVideoThumbnailErrorConsumer : Consumer<StorageException> {
    override fun accept(it: StorageException) {
        Timber.d("Unable to download thumbnail $it")
    }
}
