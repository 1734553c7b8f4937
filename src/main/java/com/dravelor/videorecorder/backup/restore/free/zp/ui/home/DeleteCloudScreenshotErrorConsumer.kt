package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.ApiException
import com.amplifyframework.core.Consumer
import timber.log.Timber

/**
 * Query failures are logged and stop the chain here, and no record is deleted.
 */
object DeleteCloudScreenshotErrorConsumer: Consumer<ApiException> {
    override fun accept(it: ApiException) {
        Timber.d("Error finding screenshot record: $it")
    }
}
