package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import com.google.android.gms.ads.AdSize

class AdsUtils {
    companion object {
        /**
         * Returns an anchored adaptive banner size for the current orientation, with the width
         * given in dp.
         */
        fun getAdSize(activity: Activity, adView: View): AdSize {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = adView.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Converts pixels to dp and truncates: 1080 px at density 2.75 is 392.7, giving 392.
            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }

    }

}
