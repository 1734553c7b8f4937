// Stand-in for Google Mobile Ads' initialization status: the adapter map (empty here, no adapters).
package com.google.android.gms.ads.initialization

interface AdapterStatus

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
