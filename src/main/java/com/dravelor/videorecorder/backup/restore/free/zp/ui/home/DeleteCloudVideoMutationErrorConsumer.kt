package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.ApiException
import com.amplifyframework.core.Consumer
import timber.log.Timber

/**
 * Delete request failures end the chain here; they are only logged.
 */
object DeleteCloudVideoMutationErrorConsumer: Consumer<ApiException>  {
    override fun accept(it: ApiException) {
        Timber.d("Error deleting video record: $it")
    }

}
