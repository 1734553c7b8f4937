/*
 * Handles the list query for a screenshot record and deletes what it finds. A response with
 * errors, or with no items, ends the chain after a log line. Otherwise the first listed record is
 * passed to ModelMutation.delete, with DeleteScreenshotResponseConsumer and
 * DeleteScreenshotErrorConsumer as its callbacks.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.PaginatedResult
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserScreenshot
import timber.log.Timber

object DeleteCloudScreenshotResponseConsumer: Consumer<GraphQLResponse<PaginatedResult<UserScreenshot>>> {
    override fun accept(response: GraphQLResponse<PaginatedResult<UserScreenshot>>) {
        if (response.hasErrors()) {
            Timber.d("Error reading data for screenshot ${response.errors}")
            return
        }
        if (response.data.items.toList().isEmpty()) {
            Timber.d("Empty list found:")
            return
        }
        // Only the first match is deleted, so other records with the same name stay in place.
        val screenshot = response.data.items.toList()[0]
        Timber.d("Screenshot information: ${response.data.items.toList()}")

        Amplify.API.mutate(
            ModelMutation.delete(screenshot),
            DeleteScreenshotResponseConsumer,
            DeleteScreenshotErrorConsumer
        )

    }
}
