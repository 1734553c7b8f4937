/*
 * Receives the result of the video record delete mutation. GraphQL errors are only logged, and a
 * successful delete needs no further step.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserVideo
import timber.log.Timber

object DeleteCloudVideoMutationResponseConsumer: Consumer<GraphQLResponse<UserVideo>> {
    override fun accept(response: GraphQLResponse<UserVideo>) {
        if (response.hasErrors()) {
            Timber.d(response.errors.toString())
        }
    }
}
