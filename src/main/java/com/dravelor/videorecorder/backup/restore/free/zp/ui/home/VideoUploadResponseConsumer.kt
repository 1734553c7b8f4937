package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserVideo
import timber.log.Timber

/**
 * Handle video upload result properly
 */
class VideoUploadResponseConsumer(
    private val upload: UploadCloudVideoThumbnailConsumer,
    private val videoItem: UserVideo
) :
    Consumer<GraphQLResponse<UserVideo>> {
    override fun accept(it: GraphQLResponse<UserVideo>) {
        if (it.hasErrors()) {
            Timber.d("Unable to save video information--${it.errors}")
            upload.activity.runOnUiThread { upload.videoFragment.uploadComplete(upload.holderLocal) }
            return
        }
        Timber.d("Video information saved-$videoItem")
        // The storage indicator counts the new files too.
        upload.activity.updateStorageProgressBar(true)
        // The toast, row completion and synced flag all run on the UI thread.
        upload.activity.runOnUiThread {
            Toast.makeText(
                upload.activity.applicationContext,
                "Video uploaded",
                Toast.LENGTH_SHORT
            ).show()
            upload.videoFragment.uploadComplete(upload.holderLocal)
            upload.activity.mainViewModel.setVideoSyncedStatus(upload.videoInfo.name, true)

        }
    }

}
