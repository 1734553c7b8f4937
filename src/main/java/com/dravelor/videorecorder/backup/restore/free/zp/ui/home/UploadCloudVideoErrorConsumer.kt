/*
 * Handles a failed video upload to Amplify Storage by logging the StorageException, then, on the
 * main thread, showing a short toast and telling the fragment that this holder's upload has ended.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.LocalVideoFragment
import timber.log.Timber

class UploadCloudVideoErrorConsumer(
    val activity: MainActivity,
    val videoFragment: LocalVideoFragment,
    val holderLocal: LocalVideoAdapter.LocalVideoHolder
) : Consumer<StorageException> {
    override fun accept(error: StorageException) {
        Timber.d("Video not uploaded: ${error}")
        // The toast and the fragment's uploadComplete touch the UI, so both are posted through
        // runOnUiThread instead of being run on whatever thread delivered the error.
        activity.runOnUiThread {
            Toast.makeText(activity.applicationContext, "Unable to Upload Video, try again", Toast.LENGTH_SHORT).show()
            videoFragment.uploadComplete(holderLocal)
        }
    }
}
