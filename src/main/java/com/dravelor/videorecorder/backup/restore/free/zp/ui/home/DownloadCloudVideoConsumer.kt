/*
 * Finishes a cloud video download by recording the local file on the video's info and saving it
 * through the activity's view model. If the info has no thumbnail URI yet, it first asks Amplify
 * Storage for the matching PNG. When that PNG arrives, it stores the URI, saves again and shows
 * the success toast; otherwise the toast is shown at once.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class DownloadCloudVideoConsumer(private val activity: MainActivity,
                                          private val videoInfo: VideoInfo,
                                          private val videoOutputFile: File):
    Consumer<StorageDownloadFileResult> {
    override fun accept(it: StorageDownloadFileResult) {
        // An empty string marks a video with no local thumbnail; any other value skips the
        // thumbnail fetch.
        if (videoInfo.thumbnailUri == "") {
            val thumbnailName = videoInfo.name + ".png"
            // With phone number P and video name clip1, the key is
            // P/media/videos/thumbnails/clip1.png.
            val thumbnailPath =
                "${LoggedInUser.user?.phoneNumber}/media/videos/thumbnails/$thumbnailName"
            // Without a thumbnail file the video info is left unsaved
            val thumbnailFile = activity.getOutputVideoThumbnailFile(thumbnailName) ?: return

            val thumbnailDownloadedListener =
                Consumer<StorageDownloadFileResult> {
                    Timber.d(
                        "video thumbnail downloaded-inner file ${it.file}" + "--outer " +
                                "file ${thumbnailFile}"
                    )
                    videoInfo.thumbnailUri = Uri.fromFile(thumbnailFile).toString()
                    activity.mainViewModel.saveVideoInfo(videoInfo)
                    activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        Toast.makeText(
                            activity, "Video Downloaded",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Timber.d("Thumbnail downloaded-Uri: ${videoInfo.thumbnailUri}")
                }

            // On a thumbnail failure nothing is toasted and thumbnailUri stays empty, yet the
            // video is still saved as active.
            val thumbnailDownloadErrorConsumer =
                Consumer<StorageException> {
                    Timber.d(
                        "Unable to download thumbnail $it"
                    )

                }
            Timber.d("Downloading thumbnail file : file key:$thumbnailPath")
            Amplify.Storage.downloadFile(
                thumbnailPath,
                thumbnailFile,
                thumbnailDownloadedListener,
                thumbnailDownloadErrorConsumer
            )
        } else {
            activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                Toast.makeText(
                    activity, "Video Downloaded",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // This does not wait for the thumbnail callback, so in the thumbnail branch the info is
        // saved here with an empty thumbnail URI and saved again when the thumbnail arrives.
        videoInfo.videoUri = Uri.fromFile(videoOutputFile).toString()
        videoInfo.isActive = true
        activity.mainViewModel.saveVideoInfo(videoInfo)

    }
}
