/*
 * Reads the display metrics and the device's codec list afresh on every call, with nothing cached.
 * setContext must come first.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.content.Context
import android.media.MediaCodecList
import android.media.MediaFormat

/**
 * Tells which of the recorder's resolutions the device's H.264 encoder supports and the screen
 * can show.
 */
class HBRecorderCodecInfo {
    /**
     * Reading this before setContext throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun getSupportedSizes(): List<Pair<Int, Int>> {
        val metrics = context.resources.displayMetrics
        // Only the width is checked, against the longer screen side, so orientation does not
        // matter. For example, on a 1080×2340 screen every listed width passes.
        val screenLongSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        val encoders = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.filter { info ->
            info.isEncoder && info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, true) }
        }
        // A size is kept if at least one AVC encoder supports it, and the result keeps the
        // smallest-first order of SIZES.
        return SIZES.filter { (width, height) ->
            width <= screenLongSide && encoders.any {
                it.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).videoCapabilities
                    .isSizeSupported(width, height)
            }
        }
    }

    companion object {
        private val SIZES = listOf(426 to 240, 640 to 360, 854 to 480, 1280 to 720, 1920 to 1080)
    }
}
