/*
 * onCreate inflates the widget, adds it as an overlay window, wires the buttons, and starts a
 * one-second tick that polls MainActivity's recording state through Delegate. onDestroy stops the
 * tick and removes the window. Delegate.theMainActivity must be set before this service starts,
 * because the first tick reads it.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.services

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.TouchAndClickListener
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.LayoutFloatingWidgetBinding
import java.util.Locale

/**
 * The floating widget drawn over other apps: record, stop, screenshot and close, with a clock that
 * runs while a recording does. Its actions go to the running MainActivity through Delegate.
 */
class FloatingViewService : Service() {
    private lateinit var windowManager: WindowManager
    private lateinit var binding: LayoutFloatingWidgetBinding
    /**
     * Bound to the main looper, so each tick updates the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A value of 0 means no recording is being timed.
     */
    private var recordingStartedAt = 0L
    /**
     * Reposts itself every 1000 ms until onDestroy removes it.
     */
    private val clockTick = object : Runnable {
        override fun run() {
            updateClock()
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The themed wrapper lets the layout resolve the attributes of AppTheme, which the service
        // context does not carry.
        binding = LayoutFloatingWidgetBinding.inflate(
            LayoutInflater.from(ContextThemeWrapper(this, R.style.AppTheme)))
        // From Android O onward, an overlay must use TYPE_APPLICATION_OVERLAY. Older versions fall
        // back to the deprecated TYPE_PHONE.
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager.addView(binding.root, params)

        // A tap on the collapsed bubble opens or closes the buttons.
        binding.layoutCollapsed.setOnTouchListener(TouchAndClickListener)
        binding.layoutCollapsed.setOnClickListener {
            binding.layoutExpanded.visibility =
                if (binding.layoutExpanded.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.buttonRec.setOnClickListener { Delegate.theMainActivity.startRecordingForOthers() }
        binding.buttonstop.setOnClickListener { Delegate.theMainActivity.stopRecordingForOthers() }
        binding.screenshot.setOnClickListener { Delegate.theMainActivity.makeScreenshot() }
        binding.buttonClose.setOnClickListener { stopSelf() }
        handler.post(clockTick)
    }

    private fun updateClock() {
        val recording = Delegate.theMainActivity.isRecording()
        if (!recording) {
            recordingStartedAt = 0L
        } else if (recordingStartedAt == 0L) {
            recordingStartedAt = SystemClock.elapsedRealtime()
        }
        val seconds = if (recording) (SystemClock.elapsedRealtime() - recordingStartedAt) / 1000 else 0
        // For example, 125 seconds becomes "02:05". Minutes do not wrap, so 6000 seconds shows
        // "100:00".
        val time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        binding.clockTimer.text = time
        binding.clockTimerTop.text = time
        binding.buttonRec.visibility = if (recording) View.GONE else View.VISIBLE
        binding.buttonstop.visibility = if (recording) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Stopped before removing the view, so no later tick writes to a window that is gone.
        handler.removeCallbacks(clockTick)
        windowManager.removeView(binding.root)
        super.onDestroy()
    }
}
