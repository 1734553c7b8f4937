/*
 * Checks connectivity and builds a fixed network-error dialog. Callers can test isNetworkAvailable
 * first and show the dialog when it returns false. Neither method keeps any state.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dravelor.videorecorder.backup.restore.free.zp.R

class NetworkManager {
    companion object {
        fun isNetworkAvailable(context: Context): Boolean {
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            var isAvailable = false
            // The check counts "connecting" as available as well as connected. A null active
            // network means no network at all.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                isAvailable = true
            }
            return isAvailable
        }

        /**
         * The dialog is built but not shown, and it has no buttons. Because it is not cancelable,
         * back presses and outside taps will not close it. The caller must show it and later
         * dismiss it in code.
         */
        fun getNetworkErrorDialog(context: Context): AlertDialog {
            val drawable = AppCompatResources.getDrawable(
                context,
                R.drawable.button_gradient_background_orange
            )
            return MaterialAlertDialogBuilder(context)
                .setTitle("Network Error")
                .setMessage("Please connect to a Network Connection")
                .setBackground(drawable)
                .setCancelable(false).create()
        }
    }
}
