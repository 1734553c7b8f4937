package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import timber.log.Timber

/**
 * Handle storage list operation failure best using this
 */
object StorageListFailureLogger:Consumer<StorageException> {
    override fun accept(it: StorageException) {
        // The failure is only logged; nothing is retried or shown to the user.
        Timber.d("list operation failed$it")
    }

}
