package com.dravelor.videorecorder.backup.restore.free.zp.common

import android.os.Build

object SdkHelper {
    /**
     * Runtime permissions and overlay settings exist from Marshmallow (API 23) on.
     */
    fun atleastM(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
