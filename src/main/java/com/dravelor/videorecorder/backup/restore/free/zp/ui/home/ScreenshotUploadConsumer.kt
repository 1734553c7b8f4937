/*
 * Finishes a screenshot backup once the screenshot file itself is stored: it uploads the thumbnail
 * stream to thumbnailSavePath, then creates a UserScreenshot record through the GraphQL API. Only
 * when that record saves does it refresh the storage indicator, show a success toast and mark the
 * screenshot synced in the view model. A failed thumbnail upload, a response with errors or an
 * ApiException each end in a "try again" toast and leave the synced flag untouched. Every toast is
 * launched on the activity's lifecycleScope with Dispatchers.Main.immediate, because the callbacks
 * may arrive off the main thread.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserScreenshot
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageUploadInputStreamResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.InputStream

/**
 * Handle upload result of screenshot; uploads the thumbnail and then saves the screenshot information
 */
class ScreenshotUploadConsumer(
    private val activity: MainActivity, private val thumbnailSavePath: String,
    private val thumbnailFile: InputStream?, private val screenShotInfo: ScreenShotInfo
) :
    Consumer<StorageUploadInputStreamResult> {
    /**
     * Runs after the screenshot upload succeeds, so it is the start of the thumbnail-then-record
     * chain; thumbnailFile must be non-null by now or the `!!` below throws a
     * NullPointerException.
     */
    override fun accept(it: StorageUploadInputStreamResult) {
        Timber.d("Screenshot uploaded")
        Amplify.Storage.uploadInputStream(
            thumbnailSavePath,
            thumbnailFile!!,
            Consumer<StorageUploadInputStreamResult> {
                // The cognitoUserId is null when no user is logged in; dateCreated is stored as
                // epoch milliseconds in text, e.g. a Date whose time is 1700 becomes "1700".
                val screenshot = UserScreenshot.builder()
                    .cognitoUserId(LoggedInUser.user?.cognitoUserId)
                    .screenshotName(screenShotInfo.name)
                    .dateCreated(screenShotInfo.dateCreated.time.toString()).synced(true)
                    .build()
                // Runs only after the thumbnail is stored, so a saved record always has its
                // thumbnail in storage.
                Amplify.API.mutate(
                    ModelMutation.create(screenshot),
                    Consumer<GraphQLResponse<UserScreenshot>> {
                        // A GraphQL response can carry errors without raising ApiException, so
                        // this branch is checked first; the early return keeps the screenshot
                        // marked unsynced.
                        if (it.hasErrors()) {
                            Timber.d("Unable to save screenshot information: ${it.errors}")
                            // Main.immediate runs the toast at once if already on the main thread,
                            // otherwise it dispatches there.
                            activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                                Toast.makeText(activity.applicationContext, "Screenshot not uploaded,try again",
                                    Toast.LENGTH_SHORT).show()
                            }
                            return@Consumer
                        }
                        Timber.d("Screenshot information saved-$screenshot")
                        // The storage indicator counts the new files too.
                        activity.updateStorageProgressBar(true)
                        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                            Toast.makeText(
                                activity.applicationContext,
                                "Screenshot uploaded",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The synced flag is set by screenshot name only after the record saves.
                        activity.mainViewModel.setScreenShotSyncedStatus(screenShotInfo.name, true)
                    },
                    Consumer<ApiException> {
                        // Transport or API failure; nothing is marked synced, so the screenshot
                        // stays unsynced.
                        Timber.d("Unable to save screenshot information: $it")
                        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                            Toast.makeText(
                                activity.applicationContext,
                                "Screenshot not uploaded,try again",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                )
            },
            Consumer<StorageException> {
                // The thumbnail upload failed after the screenshot was stored, so no record is
                // created.
                Timber.d("Unable to save screenshot information")
                activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                    Toast.makeText(
                        activity.applicationContext,
                        "Screenshot not uploaded,try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        )
    }

}
