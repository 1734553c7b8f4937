package com.dravelor.videorecorder.backup.restore.free.zp.ui.setting

import android.os.Bundle
import android.preference.PreferenceActivity
import com.dravelor.videorecorder.backup.restore.free.zp.R

/**
 * Edits, in the default shared preferences, the recorder settings MainActivity.customSettings
 * reads and "theme_mode", which MainActivity applies when it resumes.
 */
open class SettingsActivity : PreferenceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preferences)
    }
}
