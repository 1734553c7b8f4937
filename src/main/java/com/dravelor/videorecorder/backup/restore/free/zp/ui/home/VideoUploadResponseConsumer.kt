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
    private val outer: VideoUploadStep,
    private val videoItem: UserVideo
) :
    Consumer<GraphQLResponse<UserVideo>> {
    override fun accept(it: GraphQLResponse<UserVideo>) {
        Timber.d("Video information saved-$videoItem")
        // The object reached as outer.outer.outer supplies runOnUiThread and the context; the
        // toast, row completion and synced flag all run on the UI thread.
        outer.outer.outer.runOnUiThread {
            Toast.makeText(
                outer.outer.outer.applicationContext,
                "Video uploaded",
                Toast.LENGTH_SHORT
            ).show()
            outer.outer.videoFragment.uploadComplete(outer.outer.holderLocal)
            outer.outer.outer.mainViewModel.setVideoSyncedStatus(outer.outer.videoInfo.name, true)

        }
    }

}
