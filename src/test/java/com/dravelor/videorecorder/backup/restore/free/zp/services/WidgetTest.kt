/*
 * Exercises the floating overlay widget end to end: with audio, storage and overlay permission
 * granted, it creates MainActivity and the overlay service, finds the widget among the window
 * manager's views, taps the bubble to expand it, starts recording, stops it and closes the
 * service. Recording goes through MainActivity, which starts RecordingActivity; the test then
 * answers that activity's request for a result itself, since no system screen exists to do so.
 * After stop, it polls the video table on a worker thread until a row named after the recorder's
 * file appears, then checks that closing the widget stops the service.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.services

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenRecorderInfoDatabase
import com.dravelor.videorecorder.backup.restore.free.zp.onWorker
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.recording.RecordingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetTest {
    private val app = RuntimeEnvironment.getApplication()

    // J5: the overlay opens on a tap, records and stops through MainActivity with a running clock, and closes.
    @Test
    fun widgetRecordsStopsShowsTheClockAndCloses() {
        // Granted before MainActivity is built so its start-up checks find the permissions already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowSettings.setCanDrawOverlays(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only create() is called; the widget is read from the window manager right after, so it
        // must exist once the service is created.
        val service = Robolectric.buildService(FloatingViewService::class.java).create().get()
        val windowManager = service.getSystemService(WindowManager::class.java)
        // Picks the single window view holding the collapsed bubble; the test fails if there are
        // none or several.
        val widget = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.single { it.findViewById<View>(R.id.layoutCollapsed) != null }
        val bubble = widget.findViewById<View>(R.id.layoutCollapsed)
        val now = SystemClock.uptimeMillis()
        // Down and up with one pixel between them must read as a tap, not a drag, or the expanded
        // layout would not show.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 6f, 6f, 0))
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.layoutExpanded).visibility)

        widget.findViewById<View>(R.id.buttonRec).performClick()
        // The record button routes through MainActivity, so the started intent is read from
        // MainActivity's shadow.
        val toggle = shadowOf(main).nextStartedActivity
        assertEquals(RecordingActivity::class.java.name, toggle.component!!.className)
        val recording = Robolectric.buildActivity(RecordingActivity::class.java, toggle).setup().get()
        // RecordingActivity asks for a result; the test answers it with RESULT_OK and an empty
        // intent to let recording proceed.
        val consent = shadowOf(recording).nextStartedActivityForResult
        shadowOf(recording).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        // Three seconds of looper time let the recorder start and the clock move past 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(main.isRecording())
        assertNotEquals("00:00", widget.findViewById<TextView>(R.id.clock_timer).text.toString())
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.buttonstop).visibility)

        widget.findViewById<View>(R.id.buttonstop).performClick()
        // After stop, the clock is expected to reset to 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(main.isRecording())
        assertEquals("00:00", widget.findViewById<TextView>(R.id.clock_timer).text)
        val dao = ScreenRecorderInfoDatabase.getDatabase(app).getVideoInfoDao()
        val end = System.currentTimeMillis() + 5000
        // The row appears asynchronously, so the table is re-read on a worker thread every 20 ms
        // with the looper idled, and the test fails after 5 s.
        while (onWorker { dao.allVideosWithoutLiveData }.none { it.name == main.hbRecorder.fileName }) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        widget.findViewById<View>(R.id.buttonClose).performClick()
        // Close must stop the service by itself, not leave it to the test.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
