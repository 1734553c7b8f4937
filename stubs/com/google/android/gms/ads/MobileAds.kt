// Stand-in for Google Mobile Ads' MobileAds: there are no mediation adapters and no ad server here,
// so initialising does nothing but report an empty adapter map on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var requestConfiguration = RequestConfiguration.Builder().build()

    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, listener: OnInitializationCompleteListener? = null) {
        if (listener != null) {
            mainHandler.post { listener.onInitializationComplete(InitializationStatus(emptyMap())) }
        }
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}
