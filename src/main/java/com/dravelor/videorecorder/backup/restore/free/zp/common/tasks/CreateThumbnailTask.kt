/*
 * Loads a thumbnail for one video row off the main thread and fades it into that row's image view.
 * doInBackground checks the adapter's shared mCache while holding a lock on that cache. It decodes
 * a mini-kind thumbnail from the file path only on a cache miss, stores any non-null result and
 * passes the bitmap to onPostExecute through mThumbnail. The adapter and holder are held weakly,
 * so a collected adapter ends the work early and a collected holder skips the UI update.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.tasks

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.media.ThumbnailUtils
import android.os.AsyncTask
import android.provider.MediaStore.Video.Thumbnails.MINI_KIND
import android.widget.ImageView
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter.LocalVideoHolder
import java.lang.ref.WeakReference

class CreateThumbnailTask(adapterLocal: LocalVideoAdapter, holderLocal: LocalVideoHolder) :
    AsyncTask<String?, Void?, Boolean>() {

    private val adapterRefLocal: WeakReference<LocalVideoAdapter> =
        WeakReference<LocalVideoAdapter>(adapterLocal)
    private val holderRefLocal: WeakReference<LocalVideoHolder> =
        WeakReference<LocalVideoHolder>(holderLocal)
    /**
     * Written on the background thread and read in onPostExecute. It stays null when no path is
     * given or decoding fails, and that null selects the fallback icon.
     */
    private var mThumbnail: Bitmap? = null

    override fun doInBackground(vararg params: String?): Boolean {

        val adapterLocal: LocalVideoAdapter = adapterRefLocal.get() ?: return false
        // Only a single path is accepted. More than one argument returns false and leaves
        // mThumbnail null.
        if (params.size > 1) return false
        val videoPath: String? = params[0]
        // Locking on the shared cache makes the check and the put one step, so two tasks for the
        // same path cannot both see a miss and decode it twice.
        synchronized(adapterLocal.mCache) {
            if (adapterLocal.mCache[videoPath] == null) {
                mThumbnail = if (videoPath != null)
                    ThumbnailUtils.createVideoThumbnail(videoPath, MINI_KIND) else null
                // Failed decodes are not cached, so a later task for the same path tries again.
                if (mThumbnail != null)
                    adapterLocal.mCache.put(videoPath, mThumbnail)
            } else {
                mThumbnail = adapterLocal.mCache[videoPath]
            }
        }
        return true

    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        val holderLocal: LocalVideoHolder = holderRefLocal.get() ?: return
        if (mThumbnail != null) {

            val drawables = arrayOfNulls<Drawable>(2)
            // Layer 0 is fully transparent, so startTransition fades the image in from nothing
            // over 350 ms rather than from the previous drawable.
            drawables[0] = ColorDrawable(0x00000000)
            drawables[1] = if (mThumbnail != null) BitmapDrawable(
                holderLocal.itemView.resources,
                mThumbnail
            ) else null
            val crossfader = TransitionDrawable(drawables)
            holderRefLocal.get()?.image?.setImageDrawable(crossfader)
            holderRefLocal.get()?.image?.scaleType = ImageView.ScaleType.CENTER_CROP
            crossfader.startTransition(350)

        } else {

            val drawables = arrayOfNulls<Drawable>(2)
            drawables[0] = ColorDrawable(0x00000000)
            // This is the fallback when no thumbnail could be decoded or found in the cache.
            drawables[1] = holderLocal.itemView.context.getDrawable(R.drawable.ic_movie)
            val crossfader = TransitionDrawable(drawables)
            holderLocal.image.setImageDrawable(crossfader)
            crossfader.startTransition(350)

        }

    }

}
