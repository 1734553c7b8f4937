package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.api.ApiException
import com.amplifyframework.core.Consumer

/**
 * Delete request failures end the chain here, with nothing logged or shown.
 */
object DeleteCloudVideoMutationErrorConsumer: Consumer<ApiException>  {
    override fun accept(it: ApiException) {

    }

}
