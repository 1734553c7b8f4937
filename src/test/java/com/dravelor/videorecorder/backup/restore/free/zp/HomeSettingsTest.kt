/*
 * Tests that what the settings screen stores reaches HBRecorder on the next record tap, and that
 * customSettings maps stored list indices onto recorder values. tap drives PreferenceActivity rows
 * and their list dialogs. record taps the record button and returns the activity's recorder, and
 * settings reads the eight recorder fields each assertion compares. The theme test also checks
 * that a changed theme_mode recreates home on resume.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.app.AlertDialog
import android.os.Looper
import android.preference.Preference
import android.preference.PreferenceActivity
import android.preference.PreferenceManager
import android.view.View
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.SettingsActivityJava
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.ScreenRecordingFragment
import com.hbisoft.hbrecorder.HBRecorder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeSettingsTest {

    /** Taps the row of [key]; for a list, then taps entry [entry] in its dialog once it shows. */
    private fun PreferenceActivity.tap(key: String, entry: Int? = null) {
        // Advances the main looper 100 ms so the row's dialog shows and the click's dismissal and
        // preference write are processed.
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Finds the row by key among the adapter items; the safe cast skips items that are not
        // Preferences, and first throws NoSuchElementException when no row has the key.
        val position = (0 until listView.adapter.count).first { (listView.adapter.getItem(it) as? Preference)?.key == key }
        listView.performItemClick(null, position, 0)
        frame()
        // entry is the zero-based row in the list preference's dialog.
        if (entry != null) (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, entry, 0)
        frame()
    }

    /**
     * The record click makes MainActivity configure hbRecorder from preferences, so the returned
     * recorder reflects what is stored at that moment.
     */
    private fun MainActivity.record(): HBRecorder {
        homeClick(R.id.recordBottomBar)
        return hbRecorder
    }

    private fun HBRecorder.settings() = listOf(isAudioEnabled, audioSource, videoEncoder, screenWidth, screenHeight,
            videoFrameRate, videoBitrate, outputFormat)

    // J16: what the settings screen stores reaches the next recording; a new theme recreates home in that theme with one videos fragment.
    @Test
    fun settingsScreenReachesRecordingAndTheme() {
        val home = homeLaunchMain()
        val before = home.get()
        val settings = Robolectric.buildActivity(SettingsActivityJava::class.java).setup().get()
        // Turns record audio off from its default on, the default the mapping test sees first.
        settings.tap("key_record_audio")
        settings.tap("key_audio_source", 2)
        settings.tap("key_video_encoder", 1)
        settings.tap("key_video_resolution", 4)
        settings.tap("key_video_fps", 0)
        settings.tap("key_video_bitrate", 1)
        settings.tap("key_output_format", 1)
        // Entry 1 of theme_mode gives the dark theme, checked through themeResId after resume.
        settings.tap("theme_mode", 1)

        // The new theme is applied only when home resumes; pause then resume triggers it, and
        // homeIdle lets the recreation finish.
        home.pause().resume()
        homeIdle()
        val main = home.get()
        // A different activity object shows home was recreated, not restyled in place.
        assertNotSame(before, main)
        assertEquals(R.style.AppTheme_Dark, main.themeResId)
        // Exactly one videos fragment after recreation, and its cloud button still asks a
        // signed-out user to sign in.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is ScreenRecordingFragment })
        (main.homeContent() as ScreenRecordingFragment).requireView().findViewById<View>(R.id.btn_cloud_videos)
                .findViewById<View>(R.id.button).performClick()
        assertEquals(main.getString(R.string.login_message), homeTakeDialogMessage())
        // Dialog rows 2, 1, 4, 0, 1 and 1 give MIC, H264, 1080 by 1920, 60 fps, 8000000 bps and
        // MPEG_4.
        assertEquals(listOf(false, "MIC", "H264", 1080, 1920, 60, 8000000, "MPEG_4"), main.record().settings())
    }

    // J16: customSettings maps each stored index onto the recorder; a missing audio source is DEFAULT, unknown indices keep the last value.
    @Test
    fun customSettingsMapping() {
        val main = homeLaunchMain().get()
        val prefs = PreferenceManager.getDefaultSharedPreferences(main)
        val keys = listOf("key_audio_source", "key_video_encoder", "key_video_resolution", "key_video_fps",
                "key_video_bitrate", "key_output_format")
        fun recordWith(vararg indices: String): List<Any> {
            // Each index pairs with the key at the same position, and commit writes synchronously
            // so the following record tap reads the new values.
            prefs.edit().apply { keys.zip(indices).forEach { (k, v) -> putString(k, v) } }.commit()
            return main.record().settings()
        }
        // With nothing stored, audio is on and the audio source is DEFAULT.
        assertEquals(listOf(true, "DEFAULT"), main.record().settings().take(2))
        // Index 0 gives DEFAULT for source, encoder and format, 240 by 426 and 60 fps; bitrate
        // index 1 gives 12000000.
        assertEquals(listOf(true, "DEFAULT", "DEFAULT", 240, 426, 60, 12000000, "DEFAULT"), recordWith("0", "0", "0", "0", "1", "0"))
        assertEquals(listOf(true, "CAMCODER", "H263", 360, 640, 50, 7500000, "THREE_GPP"), recordWith("1", "2", "1", "1", "3", "2"))
        // Source 9 has no mapping, so CAMCODER from the previous call stays; encoder 3 is HEVC and
        // output 3 is WEBM.
        assertEquals(listOf(true, "CAMCODER", "HEVC", 480, 854, 48, 5000000, "WEBM"), recordWith("9", "3", "2", "2", "4", "3"))
        // Output 9 keeps WEBM from the call before; fps index 4 gives 25 and bitrate index 6 gives
        // 2500000.
        assertEquals(listOf(true, "CAMCODER", "MPEG_4_SP", 720, 1280, 25, 2500000, "WEBM"), recordWith("9", "4", "3", "4", "6", "9"))
        assertEquals(listOf(true, "CAMCODER", "VP8", 720, 1280, 24, 1500000, "WEBM"), recordWith("9", "5", "9", "5", "7", "9"))
        // Encoder, resolution and fps index 9 keep VP8, 720 by 1280 and 24 from the call before,
        // while bitrate index 5 gives 4000000.
        assertEquals(listOf(true, "CAMCODER", "VP8", 720, 1280, 24, 4000000, "WEBM"), recordWith("9", "9", "9", "9", "5", "9"))
        // key_record_audio is a stored boolean, read again on each record tap.
        prefs.edit().putBoolean("key_record_audio", false).commit()
        assertFalse(main.record().isAudioEnabled)
    }
}
