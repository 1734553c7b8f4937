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
    private val outer: UploadCloudVideoThumbnailConsumer,
    private val videoItem: UserVideo
) :
    Consumer<GraphQLResponse<UserVideo>> {
    override fun accept(it: GraphQLResponse<UserVideo>) {
        if (it.hasErrors()) {
            Timber.d("Unable to save video information--${it.errors}")
            outer.activity.runOnUiThread { outer.videoFragment.uploadComplete(outer.holderLocal) }
            return
        }
        Timber.d("Video information saved-$videoItem")
        // The storage indicator counts the new files too.
        outer.activity.updateStorageProgressBar(true)
        // The toast, row completion and synced flag all run on the UI thread.
        outer.activity.runOnUiThread {
            Toast.makeText(
                outer.activity.applicationContext,
                "Video uploaded",
                Toast.LENGTH_SHORT
            ).show()
            outer.videoFragment.uploadComplete(outer.holderLocal)
            outer.activity.mainViewModel.setVideoSyncedStatus(outer.videoInfo.name, true)

        }
    }

}
