/*
 * Runs when a storage removal for a video succeeds. It marks the video as not synced, refreshes
 * the storage bar, and lists the UserVideo records whose video name matches.
 * DeleteCloudVideoResponseConsumer deletes a match, and DeleteCloudVideoErrorConsumer logs a
 * failed query.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserVideo
import com.amplifyframework.storage.result.StorageRemoveResult

class DeleteCloudVideoQueryConsumer(private val storageListener: CloudVideoRemoveConsumer): Consumer<StorageRemoveResult> {
    override fun accept(it: StorageRemoveResult) {
        storageListener.activity.mainViewModel.setVideoSyncedStatus(storageListener.videoInfo.name, false)
        // Both files are gone, so the storage indicator is refreshed.
        storageListener.activity.updateStorageProgressBar(true)
        Amplify.API.query(
            ModelQuery.list(UserVideo::class.java, UserVideo.VIDEO_NAME.eq(storageListener.videoInfo.name)),
            DeleteCloudVideoResponseConsumer,
            DeleteCloudVideoErrorConsumer
        )
    }
}
