/*
 * Runs once a video upload to Amplify Storage succeeds and chains two further steps. First it
 * uploads the thumbnail stream to thumbnailSavePath. After that succeeds, it creates a UserVideo
 * record through the Amplify API. The record is built from the signed-in user's cognitoUserId and
 * from the VideoInfo's name, dateCreated and duration, all written as strings, and is marked
 * synced. The activity, fragment and holder are kept only so that each ending can report back to
 * the UI for the right row.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserVideo
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageUploadInputStreamResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.LocalVideoFragment
import java.io.InputStream
import timber.log.Timber

class UploadCloudVideoThumbnailConsumer(
    val activity: MainActivity,
    val thumbnailSavePath: String,
    val thumbnailFile: InputStream?,
    val videoInfo: VideoInfo,
    val videoFragment: LocalVideoFragment,
    val holderLocal: LocalVideoAdapter.LocalVideoHolder
) : Consumer<StorageUploadInputStreamResult>{
    override fun accept(result: StorageUploadInputStreamResult) {
        // The video result is not read; its arrival only triggers the thumbnail step.
        Timber.d("Video uploaded, uploading thumbnail")
        // thumbnailFile must be non-null, or the !! throws.
        Amplify.Storage.uploadInputStream(thumbnailSavePath, thumbnailFile!!,
            Consumer<StorageUploadInputStreamResult> {
                // The record is built only after the thumbnail is stored. dateCreated is stored as
                // the text of its numeric time value, and cognitoUserId becomes null if
                // LoggedInUser.user is null.
                val video: UserVideo = UserVideo.builder()
                    .cognitoUserId(LoggedInUser.user?.cognitoUserId)
                    .videoName(videoInfo.name)
                    .dateCreated(videoInfo.dateCreated.time.toString())
                    .duration(videoInfo.duration.toString())
                    .synced(true)
                    .build()
                // VideoUploadResponseConsumer handles the save's response, errors included. It and
                // each failure path below call uploadComplete, on the main thread, so the holder's
                // upload ends either way.
                Amplify.API.mutate(ModelMutation.create(video),
                    VideoUploadResponseConsumer(this, video),
                    object : Consumer<ApiException> {
                        // Reached when the create mutation itself fails, so both files are stored
                        // but no UserVideo record exists.
                        override fun accept(value: ApiException) {
                            Timber.d("Unable to save video information--${value}")
                            activity.runOnUiThread { videoFragment.uploadComplete(holderLocal) }
                        }
                    })
            }, Consumer<StorageException> {
                // Reached when the thumbnail upload fails; the video is already in storage, but no
                // record is created.
                Timber.d("Unable to save video information-${it}")
                activity.runOnUiThread { videoFragment.uploadComplete(holderLocal) }
            })
    }
}
