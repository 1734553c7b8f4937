package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageListResult
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Storage list consumer for fetching list of items in s3 bucket
 * @param activity the object of MainActivity which is needed here
 */
class StorageListConsumer(private val activity: MainActivity) : Consumer<StorageListResult> {
    override fun accept(result: StorageListResult) {
        Timber.d("Result is ${result.items}")
        // Sizes are summed as Double, so an empty list gives 0.0.
        var size = 0.0
        result.items.forEach {
            size += it.size.toDouble()
        }
        Timber.d("Total size: $size")
        // The refresh runs in the activity's lifecycle scope, so it is cancelled once the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            activity.refreshStorageProgressBar(size)
        }

    }
}
