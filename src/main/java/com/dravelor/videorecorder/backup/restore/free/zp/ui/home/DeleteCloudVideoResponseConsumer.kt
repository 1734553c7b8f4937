/*
 * Handles the video record query and deletes the record it finds. Errors or an empty list end the
 * chain after a log line. Otherwise the first item goes to ModelMutation.delete.
 * DeleteCloudVideoMutationResponseConsumer then checks that result for errors, and
 * DeleteCloudVideoMutationErrorConsumer logs a failed request.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.PaginatedResult
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserVideo
import timber.log.Timber

object DeleteCloudVideoResponseConsumer: Consumer<GraphQLResponse<PaginatedResult<UserVideo>>> {
    override fun accept(response: GraphQLResponse<PaginatedResult<UserVideo>>) {
        if (response.hasErrors()) {
            Timber.d("Error reading data for video ${response.errors}")
            return
        }
        if (response.data.items.toList().isEmpty()) {
            Timber.d("Empty list found:")
            return
        }

        // Only the first match is removed, so further records that share the name are left.
        val video = response.data.items.toList()[0]
        Timber.d("Video information: ${response.data.items.toList()}")

        Amplify.API.mutate(
            ModelMutation.delete(video),
            DeleteCloudVideoMutationResponseConsumer,
            DeleteCloudVideoMutationErrorConsumer
        )

    }
}
