// Stand-in for Google Mobile Ads' errors, as the app's ad callbacks receive them.
package com.google.android.gms.ads

open class AdError(val message: String)

class LoadAdError(message: String) : AdError(message)
