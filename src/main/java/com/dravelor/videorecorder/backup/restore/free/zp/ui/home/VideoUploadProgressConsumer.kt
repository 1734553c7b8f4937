package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.result.StorageTransferProgress
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.LocalVideoFragment

/**
 * Reports the video upload progress to the fragment
 */
class VideoUploadProgressConsumer(
    private val videoFragment: LocalVideoFragment,
    private val holderLocal: LocalVideoAdapter.LocalVideoHolder
) : Consumer<StorageTransferProgress> {
    /**
     * Called repeatedly while the transfer runs, on the storage callback thread, so the row is
     * updated on the main thread; fractionCompleted goes unscaled (0.0 to 1.0) to the fragment,
     * and the holder picks the row.
     */
    override fun accept(it: StorageTransferProgress) {
        holderLocal.itemView.post { videoFragment.uploadProgress(holderLocal, it.fractionCompleted) }
    }

}
