// Stand-in for Google Mobile Ads' AdSize (in dp): the anchored adaptive banner is 15% of the
// screen height, kept between 50 and 90 dp.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val heightDp = (metrics.heightPixels / metrics.density * 0.15f).toInt()
            return AdSize(width, heightDp.coerceIn(50, 90))
        }
    }
}
