/*
 * Wraps the Google Mobile Ads SDK for one context. Construction starts SDK initialization, and its
 * completion callback loads the first interstitial. A loaded interstitial is kept in
 * mInterstitialAd, which callers read through getFullScreenAd. It is cleared when shown, on a load
 * failure or through fullScreenAdShown, and dismissing a shown ad loads the next one. showBannerAd
 * separately builds an adaptive banner inside a given FrameLayout and makes that layout visible
 * once the banner loads.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

const val TAG = "AdsManager"

class AdsManager(context: Context) {
    /**
     * Null until a load succeeds, and reset to null when the ad shows or a load fails, so a
     * non-null value means an ad is ready to show.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private val INTERSTITIAL_TEST = "ca-app-pub-3940256099942544/1033173712"
    private val INTERSTITIAL_PROD = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    private val BANNER_TEST = "ca-app-pub-3940256099942544/6300978111"
    private val BANNERL_PROD = "YOUR_BANNER_AD_UNIT_ID"
    /**
     * Assigned in init before MobileAds.initialize is called, so loadFullScreenAd can read it from
     * the initialization callback.
     */
    lateinit var context: Context

    init {
        this.context = context
        // Initialization is asynchronous, so the first interstitial is requested only from the
        // completion callback, after the adapter status map is read.
        MobileAds.initialize(context, object : OnInitializationCompleteListener {
            override fun onInitializationComplete(initializationStatus: InitializationStatus) {
                val statusMap: Map<String, AdapterStatus> =
                    initializationStatus.adapterStatusMap
                for (adapterClass in statusMap.keys) {
                    val status: AdapterStatus? = statusMap.get(adapterClass)

                }

                loadFullScreenAd()
            }
        })
    }

    /**
     * Thrown when a required ad unit id string is empty.
     */
    class ADMOBIdsException(message: String) : Exception(message)
    /**
     * Thrown by showBannerAd when no layout is passed.
     */
    class LayoutMissingException(message: String) : Exception(message)

    fun loadFullScreenAd() {
        /**
         * Both id checks run on every load, so an empty id throws before any request reaches the
         * SDK.
         */
        if (INTERSTITIAL_TEST == "") throw ADMOBIdsException("ADMOB: Interstitial Test Id Missing")
        if (INTERSTITIAL_PROD == "") throw ADMOBIdsException("ADMOB: Interstitial Production Id Missing")

        var adRequest: AdRequest = AdRequest.Builder().build()
        /**
         * Loading is asynchronous and the result arrives only through this callback, so
         * getFullScreenAd returns null until onAdLoaded runs.
         */
        InterstitialAd.load(context, INTERSTITIAL_PROD, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Handle the error
                Timber.d(adError.message)
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Timber.d("Ad was loaded.")
                mInterstitialAd = interstitialAd
                // Registered on each newly loaded ad, so dismissing that ad triggers the next
                // load.
                mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Timber.d("Ad dismissed or closed")
                        // Reloading on dismissal keeps one ad prepared for the next show.
                        loadFullScreenAd();
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        Timber.d("Ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Timber.d("Ad showed fullscreen content.")
                        // Cleared as soon as the ad shows, so getFullScreenAd does not hand out an
                        // ad that is already on screen. The replacement comes from the dismissal
                        // callback.
                        mInterstitialAd = null
                    }
                })
            }
        })
    }

    fun getFullScreenAd(): InterstitialAd? {
        return mInterstitialAd
    }

    /**
     * Lets a caller clear the held ad after showing it. The next load still comes only from the
     * dismissal callback.
     */
    fun fullScreenAdShown() {
        mInterstitialAd = null
    }

    fun showBannerAd(adLayout: FrameLayout?, activity: Activity): AdView {
        if (INTERSTITIAL_TEST == "") throw ADMOBIdsException("ADMOB: Interstitial Test Id Missing")
        if (INTERSTITIAL_PROD == "") throw ADMOBIdsException("ADMOB: Interstitial Production Id Missing")

        // A null layout throws LayoutMissingException before any view is created.
        if (adLayout == null) throw LayoutMissingException("Please specify a LinearLayout to wrap AdView");

        // Clearing the layout first means repeated calls leave only one banner in it.
        adLayout.removeAllViews();

        val adRequest: AdRequest = AdRequest.Builder().build()

        val adView: AdView = AdView(context);
        adView.adUnitId = BANNERL_PROD
        // The new AdView has not been laid out and has width 0, so getAdSize falls back to the
        // screen width divided by density. For example, 1080 px at density 3 gives a 360 dp wide
        // adaptive banner.
        val adSize: AdSize = AdsUtils.getAdSize(activity, adView)
        adView.setAdSize(adSize)
        adLayout.addView(adView)

        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()

                // The layout is made visible only after a successful load, so a failed banner
                // leaves its visibility unchanged.
                adLayout.visibility = View.VISIBLE
            }
        }
        return adView

    }
}
