/*
 * Holds the ad unit id strings for interstitial, banner and native ads. There is one production
 * and one debug constant per format, as compile-time constants reached through the companion
 * object.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

class AdsIds {
    companion object{
        const val INTERSTITIAL_AD_ID_PROD = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        const val INTERSTITIAL_AD_ID_DEBUG = "ca-app-pub-3940256099942544/1033173712"
        const val BANNER_AD_ID_PROD = "YOUR_BANNER_AD_UNIT_ID"
        const val BANNER_AD_ID_DEBUG = "ca-app-pub-3940256099942544/6300978111"
        const val NATIVE_AD_ID_PROD = "YOUR_NATIVE_AD_UNIT_ID"
        const val NATIVE_AD_ID_DEBUG = "ca-app-pub-3940256099942544/2247696110"
    }

}
