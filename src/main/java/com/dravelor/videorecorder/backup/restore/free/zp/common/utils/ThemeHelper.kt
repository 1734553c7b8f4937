package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.app.Activity
import android.preference.PreferenceManager

object ThemeHelper {
    const val DARK_THEME = "DARK_THEME"

    /**
     * Applies the light or dark style chosen under "theme_mode" in the settings; call it before
     * the activity's views are created.
     */
    fun setTheme(activity: Activity, lightTheme: Int, darkTheme: Int) {
        val themeMode = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("theme_mode", "LIGHT_THEME")
        activity.setTheme(if (themeMode == DARK_THEME) darkTheme else lightTheme)
    }
}
