/*
 * Toggles screen recording through the HBRecorder library from an invisible activity, each time
 * the activity is created or receives a new intent. On API 21 and above it builds a recorder and
 * checks audio and storage permissions. It then either stops an ongoing recording and finishes, or
 * applies quick settings and asks the system for screen-capture consent. The consent result picks
 * the output location (a MediaStore entry from Android Q, a folder under Movies before), writes
 * settings to the default shared preferences and starts recording. Recorder callbacks show toasts,
 * finish the activity once recording starts, and on completion publish the video to the gallery
 * and save its info through Utils.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.recording

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit

import com.hbisoft.hbrecorder.HBRecorder
import com.hbisoft.hbrecorder.HBRecorderListener
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.ThemeHelper
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.Utils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

/**
 * The activity is also the recorder's listener, because handleScreenRecording passes itself to the
 * HBRecorder constructor.
 */
class RecordingActivity : AppCompatActivity(), HBRecorderListener {

    companion object {
        /**
         * Key of the string extra read by getIntentData.
         */
        val REC_INTENT = "REC_INTENT"
        val OPEN_SCREEN_INTENT = "2"
        val CLOSE_SCREEN_INTENT = "1"
    }

    /**
     * onActivityResult matches this code to recognise the screen-capture consent result and passes
     * every other code to super.
     */
    private val SCREEN_RECORD_REQUEST_CODE = 777
    private val PERMISSION_REQ_ID_RECORD_AUDIO = 22
    /**
     * Evaluates to 23, so the audio request (22) and the storage request are told apart in
     * onRequestPermissionsResult.
     */
    private val PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE = PERMISSION_REQ_ID_RECORD_AUDIO + 1

    /**
     * Recreated on every call to handleScreenRecording, so each new intent works with a fresh
     * recorder instance.
     */
    lateinit var hbRecorder: HBRecorder
    /**
     * Filled in setOutputPath on Android Q and later, then reused by updateGalleryUri to clear
     * IS_PENDING on the same MediaStore entry.
     */
    var contentValues: ContentValues? = null
    var mUri: Uri? = null
    /**
     * Only set true when both permissions are present or storage is granted; once true, only a
     * denial resets it.
     */
    private var hasPermissions = false
    /**
     * Passed to the recorder in quickSettings; nothing in this class changes either flag.
     */
    var wasHDSelected = true
    var isAudioEnabled = true

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val intentdata = getIntentData()
        Log.i("REC_INTENT_VAL", intentdata)
        handleScreenRecording(intentdata)
    }

    private fun getIntentData(): String {
        // A missing extra yields an empty string, so the value is never null when logged.
        return intent.getStringExtra(REC_INTENT) ?: ""
    }

    private fun handleScreenRecording(intentdata: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hbRecorder =  HBRecorder(this, this@RecordingActivity)
            // The && short-circuits: with audio missing, only the audio request is issued, and
            // storage is checked later from the audio permission result.
            if (checkSelfPermission(
                    Manifest.permission.RECORD_AUDIO,
                    PERMISSION_REQ_ID_RECORD_AUDIO
                ) && checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE
                )
            ) {
                hasPermissions = true
            }
            if (hasPermissions) {
                // The same launch path toggles: a busy recorder is stopped and the activity
                // closes, otherwise the consent flow begins.
                if (hbRecorder.isBusyRecording) {
                    hbRecorder.stopScreenRecording()
                    Log.d("RECORD_ACTIVITY_REC", "STOPPED")
                    finish()
                } else {
                    startRecordingScreen()
                    Log.d("RECORD_ACTIVITY_REC", "STARTED")
                }
            }
        } else {
            showLongToast("This library requires API 21>")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentdata = getIntentData()
        Log.i("REC_INTENT_VAL", intentdata)
        // The theme is applied after super.onCreate and before the recording flow, choosing the
        // light or dark invisible style through ThemeHelper.
        ThemeHelper.setTheme(this, R.style.InvisibleActivity, R.style.InvisibleActivity_Dark)
        handleScreenRecording(intentdata)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android delivers empty result arrays when a permission request is interrupted, so this
        // guards the [0] accesses below.
        if (grantResults.size < 1) {
            showLongToast("No permissions granted Please allow required permission")
            return
        }
        when (requestCode) {
            PERMISSION_REQ_ID_RECORD_AUDIO -> {
                // Only index 0 is read, because checkSelfPermission always requests a single
                // permission at a time.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With storage granted already, recording starts at once.
                    if (checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE
                    )) startRecordingScreen()
                } else {
                    hasPermissions = false
                    showLongToast("No permission for " + Manifest.permission.RECORD_AUDIO)
                }
            }
            PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Storage is only requested after audio was already granted, so a storage
                    // grant means both permissions are held.
                    hasPermissions = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startRecordingScreen()
                    }
                } else {
                    hasPermissions = false
                    showLongToast("No permission for " + Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    private fun setOutputPath() {
        // The timestamp name is shared by the MediaStore title, the display name and the
        // recorder's file name.
        val filename = generateFileName()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = contentResolver
            contentValues = ContentValues()
            contentValues!!.apply {
                // RELATIVE_PATH places the entry under Movies/SuperScreenRecorder in shared
                // storage.
                put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/SuperScreenRecorder")
                put(MediaStore.Video.Media.TITLE, filename)
                put(MediaStore.Video.Media.DISPLAY_NAME, filename)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            }
            // The returned Uri is both the recorder's output target and the row later updated in
            // updateGalleryUri.
            mUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            hbRecorder.fileName = filename
            hbRecorder.setOutputUri(mUri)

            // The KTX edit block applies asynchronously, so these values are written without
            // blocking the UI thread.
            PreferenceManager.getDefaultSharedPreferences(this).edit {
                putString("mUri", mUri.toString())
                putString("fileName", filename)
            }
        } else {
            // The folder is created first so the pre-Q recorder writes into a directory that
            // exists.
            createFolder()
            hbRecorder.setOutputPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/SuperScreenRecorder")

            PreferenceManager.getDefaultSharedPreferences(this).edit {
                putString("path", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/SuperScreenRecorder")
            }
        }
    }

    private fun createFolder() {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "SuperScreenRecorder")
        if (!folder.exists()) {
            // A failed mkdirs is not reported; it only skips the log line.
            if (folder.mkdirs()) {
                Log.i("SuperScreenRecorder ", "created")
            }
        }
    }

    private fun generateFileName(): String {
        // Pattern gives a four-digit year, then two-digit month, day, 24-hour hour, minute and
        // second, joined by hyphens.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        val curDate = Date(System.currentTimeMillis())
        return sdf.format(curDate).replace(" ", "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SCREEN_RECORD_REQUEST_CODE) {
            // If consent is refused, no output entry is created and recording does not start.
            if (resultCode == RESULT_OK) {
                // The output location must be set on the recorder before startScreenRecording, and
                // setOutputPath writes it.
                setOutputPath()
                setStaticPreferences()

                PreferenceManager.getDefaultSharedPreferences(this).edit {
                    // Stores the consent intent as a string; a null data intent stores null.
                    putString("intent_data", data?.toUri(requestCode))
                }
                // Starting leads to HBRecorderOnStart, which closes this activity.
                hbRecorder.startScreenRecording(data, resultCode, this)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Writes fixed constants on every run, independent of the values set on the recorder in
     * quickSettings.
     */
    private fun setStaticPreferences() {
        PreferenceManager.getDefaultSharedPreferences(this).edit {
            putInt("audioBitrate", 128000)
            putInt("audioSamplingRate", 44100)
            putBoolean("quality", true)
            putBoolean("audio", true)
            putInt("density", 1)
            putInt("orientation", 400)
            putInt("code", -1)
            putInt("width", 0)
            putInt("height", 0)
            putString("notificationTitle", "SuperScreenRecorder is Recording your screen")
            putString("notificationDescription", "Drag down to stop SuperScreenRecorder recording")
            putString("notificationButtonText", "notification")
            putInt("orientation", 400)
            putInt("code", -1)
            putInt("width", 0)
            putInt("height", 0)
            putString("audioSource", "MIC")
            putString("videoEncoder", "DEFAULT")
            putInt("videoFrameRate", 30)
            putInt("videoBitrate", 40000000)
            putString("outputFormat", "DEFAULT")
            putLong("maxFileSize", 0)
        }
    }

    private fun quickSettings() {
        // Audio bitrate and sampling rate match the 128000 and 44100 stored by
        // setStaticPreferences.
        hbRecorder.setAudioBitrate(128000)
        hbRecorder.setAudioSamplingRate(44100)
        hbRecorder.recordHDVideo(wasHDSelected)
        hbRecorder.isAudioEnabled(isAudioEnabled)
        hbRecorder.setNotificationSmallIcon(R.drawable.ic_launcher_n)
        hbRecorder.setNotificationTitle(getString(R.string.stop_recording_notification_title))
        hbRecorder.setNotificationDescription(getString(R.string.stop_recording_notification_message))
    }

    /**
     * Settings are applied before consent is requested, so the recorder is configured by the time
     * onActivityResult starts it.
     */
    fun startRecordingScreen() {
        quickSettings()
        val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
        // The user's answer returns in onActivityResult under request code 777.
        startActivityForResult(permissionIntent, SCREEN_RECORD_REQUEST_CODE)
    }

    fun stopRecording() {
        hbRecorder.stopScreenRecording()
    }

    // Requests the permission when it is missing; returns whether it is already granted
    private fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        // requestPermissions is asynchronous; the user's choice arrives later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    private fun showLongToast(msg: String) {
        Toast.makeText(this.applicationContext, msg, Toast.LENGTH_LONG).show()
    }

    override fun HBRecorderOnError(errorCode: Int, reason: String?) {
        // Codes 38 and 48 each get a dedicated string resource; any other code falls back to the
        // general error message.
        if (errorCode == 38) {
            Timber.i("error came here recording activity")
            showLongToast(getString(R.string.settings_not_supported_message))
        } else if (errorCode == 48) {
            showLongToast(getString(R.string.max_file_size_reached_message))
        } else {
            showLongToast(getString(R.string.general_recording_error_message))
        }
    }

    override fun HBRecorderOnStart() {
        showLongToast("Screen Recording Started")
        // The invisible activity closes as soon as recording starts.
        finish()
    }

    override fun HBRecorderOnComplete() {
        showLongToast("Video Saved Successfully")
        Log.d("FILE_PATH_REC", hbRecorder.filePath)
        Log.d("FILE_NAME_REC", hbRecorder.fileName)
        // From Q, a recording written to a Uri is published by clearing IS_PENDING; every other
        // case scans the file path instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (hbRecorder.wasUriSet()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    updateGalleryUri()
                } else {
                    refreshGalleryFile()
                }
            } else {
                refreshGalleryFile()
            }
        }
        // Runs on every completion, whichever gallery branch was taken, using a path that Utils
        // derives from the recorder's file name.
        Utils.saveVideoInfoInDatabase(Utils.getVideoPath(hbRecorder.fileName),applicationContext,application)
    }

    private fun updateGalleryUri() {
        try {
            // Clearing removes the insert-time values, so the update changes only IS_PENDING; any
            // exception, including a null from the !! operators, is swallowed.
            contentValues!!.clear()
            contentValues!!.put(MediaStore.Video.Media.IS_PENDING, 0)
            contentResolver.update(mUri!!, contentValues, null, null)
        } catch (e: Exception) {
        }
    }

    private fun refreshGalleryFile() {
        try {
            // Scanning the file lets the media store index the new video; the callback only logs
            // the scanned path and Uri.
            MediaScannerConnection.scanFile(this, arrayOf<String?>(hbRecorder.filePath), null) { path, uri ->
                Log.i("ExternalStorage_REC", "Scanned $path:")
                Log.i("ExternalStorage_REC", "-> uri=$uri")
            }
        } catch (e: Exception) {
        }
    }
}
