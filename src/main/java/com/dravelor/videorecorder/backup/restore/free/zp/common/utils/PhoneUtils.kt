package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.content.Context
import android.telephony.TelephonyManager

object PhoneUtils {
    /**
     * The ISO country code of the SIM, else of the network; null when neither is known or there is
     * no context.
     */
    fun getDeviceCountryCode(context: Context?): String? {
        val telephonyManager =
            context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        return telephonyManager.simCountryIso.takeUnless { it.isNullOrBlank() }
            ?: telephonyManager.networkCountryIso.takeUnless { it.isNullOrBlank() }
    }
}
