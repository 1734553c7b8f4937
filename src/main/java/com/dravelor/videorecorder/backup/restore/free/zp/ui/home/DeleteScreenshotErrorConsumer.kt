/*
 * Amplify API error consumer that accepts an ApiException and takes no action on it.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.ApiException
import com.amplifyframework.core.Consumer

object DeleteScreenshotErrorConsumer : Consumer<ApiException> {
    override fun accept(error: ApiException) {
    }
}
