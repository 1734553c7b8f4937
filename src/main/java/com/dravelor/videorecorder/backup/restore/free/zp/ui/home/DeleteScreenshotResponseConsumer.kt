/*
 * Amplify API response consumer for a UserScreenshot GraphQL result: it logs any GraphQL errors at
 * debug level and otherwise ignores the response data.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserScreenshot
import timber.log.Timber

object DeleteScreenshotResponseConsumer : Consumer<GraphQLResponse<UserScreenshot>> {
    override fun accept(response: GraphQLResponse<UserScreenshot>) {
        if (response.hasErrors()) {
            Timber.d("Response error, ${response.errors.toList()}")
        }
    }
}
