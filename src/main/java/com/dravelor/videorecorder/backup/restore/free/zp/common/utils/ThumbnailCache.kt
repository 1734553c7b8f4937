/*
 * An in-memory LRU cache of bitmaps keyed by string, limited by total pixel bytes rather than
 * entry count.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.graphics.Bitmap
import android.util.LruCache

class ThumbnailCache
    : LruCache<String, Bitmap>(CACHE_SIZE) {
    // Measuring by byteCount makes CACHE_SIZE a byte budget. A 320x240 ARGB_8888 bitmap costs
    // 307200 bytes, so about 13 fit before the oldest entries are evicted.
    override fun sizeOf(key: String?, value: Bitmap)
            = value.byteCount

    companion object {
        private const val CACHE_SIZE = 4 * 1024 * 1024 // 4MiB
    }
}
