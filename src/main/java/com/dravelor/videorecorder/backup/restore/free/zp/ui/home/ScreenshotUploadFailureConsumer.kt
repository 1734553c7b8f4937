/*
 * Reports a failed screenshot upload: it logs the StorageException and shows a "try again" toast,
 * posted with runOnUiThread because the failure callback may arrive off the main thread.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import timber.log.Timber

/**
 * info on upload failure of screen shot
 */
class ScreenshotUploadFailureConsumer(private val activity: MainActivity) :
    Consumer<StorageException> {
    override fun accept(it: StorageException) {
        Timber.d("Screenshot not uploaded: $it")
        activity.runOnUiThread {
            Toast.makeText(
                activity.applicationContext,
                "Unable to Upload Screenshot, try again",
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
