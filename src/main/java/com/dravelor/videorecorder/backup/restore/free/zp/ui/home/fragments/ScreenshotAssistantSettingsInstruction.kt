/*
 * Shows a fixed instruction screen by inflating one layout when the activity is created; it keeps
 * no state and reads nothing from its launch intent.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravelor.videorecorder.backup.restore.free.zp.R

class ScreenshotAssistantSettingsInstruction : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_screenshot_assistant_settings_instruction)
    }
}
