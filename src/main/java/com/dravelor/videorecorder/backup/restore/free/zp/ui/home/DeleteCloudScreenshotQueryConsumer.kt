/*
 * Runs once a screenshot storage removal succeeds. It refreshes the storage bar, then lists the
 * UserScreenshot records whose screenshot name matches the listener's screenshot.
 * DeleteCloudScreenshotResponseConsumer deletes a match, and a failed query is only logged.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserScreenshot
import com.amplifyframework.storage.result.StorageRemoveResult

class DeleteCloudScreenshotQueryConsumer(private val storageListener: DeleteCloudScreenshotStorageListener): Consumer<StorageRemoveResult> {
    override fun accept(it: StorageRemoveResult) {
        // Both files are gone, so the storage indicator is refreshed.
        storageListener.activity.updateStorageProgressBar(true)
        Amplify.API.query(
            ModelQuery.list(UserScreenshot::class.java, UserScreenshot.SCREENSHOT_NAME.eq(storageListener.screenShotInfo.name)),
            DeleteCloudScreenshotResponseConsumer,
            DeleteCloudScreenshotErrorConsumer
        )
    }
}
