/*
 * Drives MainActivity and RecordingActivity under Robolectric through the recording journeys:
 * permission prompts, screen-capture consent, start and stop, and where the output lands. The
 * private helpers play the system's part in each step. answer() replies to a pending permission
 * request, and consent() accepts the request with code 777. mediaStoreWritesToFiles() turns
 * MediaStore output into real files so a stopped recording can be listed. Results produced off the
 * main thread, such as new database rows, are polled with waitFor and read through rows().
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.Utils
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenRecorderInfoDatabase
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.onWorker
import com.dravelor.videorecorder.backup.restore.free.zp.services.FloatingViewService
import com.dravelor.videorecorder.backup.restore.free.zp.ui.recording.RecordingActivity
import com.dravelor.videorecorder.backup.restore.free.zp.waitFor
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The device's external storage holds the public Movies folder, as the FileProvider expects.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).parentFile!!.toPath())
    }

    // J4: record from the FAB with the user's settings, stop, and see the video in the local list.
    @Test
    fun recordAndStopShowsTheVideoInTheLocalList() {
        // Granting before the activity is built means its startup finds everything in place and
        // asks nothing.
        grantAll()
        // commit() writes synchronously, so the activity built next reads audio off and fps "0";
        // the asserts below show that "0" yields a frame rate of 60.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("key_record_audio", false).putString("key_video_fps", "0").commit()
        // The supplier must be registered before recording starts, so the recorder's stream for
        // the new MediaStore row resolves to a file.
        mediaStoreWritesToFiles()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fab_record).performClick()
        // The first tap starts FloatingViewService before the capture consent is answered.
        assertEquals(FloatingViewService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        consent(activity)
        assertTrue(activity.isRecording())
        assertFalse(activity.hbRecorder.isAudioEnabled)
        assertEquals(60, activity.hbRecorder.videoFrameRate)

        activity.findViewById<View>(R.id.fab_record).performClick()
        assertFalse(activity.isRecording())
        val video = File(Utils.getVideoPath(activity.hbRecorder.fileName))
        // Metadata and a frame are registered for the output path after stopping. Whatever reads
        // the video then gets 125000 ms, listed as "2m:5s", and a 4x4 bitmap from which the
        // non-empty thumbnail is written.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "125000")
        ShadowMediaMetadataRetriever.addFrame(app, Uri.fromFile(video), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        val list = activity.findViewById<RecyclerView>(R.id.rv_local_video)
        waitFor { list.childCount == 1 }
        assertEquals(video.name, list.getChildAt(0).findViewById<TextView>(R.id.title).text)
        assertEquals("2m:5s", list.getChildAt(0).findViewById<TextView>(R.id.duration).text)
        assertTrue(File(video.parent, "Thumbnails/${video.name}.png").length() > 0)
    }

    // J4: storage refused at start; a tap asks audio (22), then storage (23), then overlay and consent.
    @Test
    fun recordAsksForAudioThenStorageThenOverlayAndConsent() {
        // Overlay access is off, so after both permissions the tap must also send the user to the
        // overlay settings.
        ShadowSettings.setCanDrawOverlays(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Storage was not granted, so setup itself leaves request 24 pending; it is denied before
        // the tap starts the asked sequence.
        assertEquals(24, answer(activity, false))
        activity.findViewById<View>(R.id.recordBottomBar).performClick()
        assertEquals(22, answer(activity, true))
        assertEquals(23, answer(activity, true))
        // The two pending requests are told apart by their asserts: the consent carries 777, and
        // the overlay request carries the settings action with 2084.
        val consent = shadowOf(activity).nextStartedActivityForResult
        val overlay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(777, consent.requestCode)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION to 2084, overlay.intent.action to overlay.requestCode)
    }

    // J4: storage granted at start, microphone not: a tap asks for audio, and only its grant starts the recording.
    @Test
    fun recordWaitsForTheAudioGrant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fab_record).performClick()
        assertEquals(22, answer(activity, false))
        // After the denial no activity is started for a result, so neither consent nor overlay
        // settings are requested.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // Tapping again repeats the audio request, and only granting it leads on to the consent.
        activity.findViewById<View>(R.id.fab_record).performClick()
        assertEquals(22, answer(activity, true))
        consent(activity)
        assertTrue(activity.isRecording())
    }

    // The output is a MediaStore row from Android Q on, a file in Movies/SuperScreenRecorder before.
    @Test
    fun outputIsAMediaStoreRowFromQAndAMoviesFileBefore() {
        grantAll()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both activities are built before SDK_INT changes, so each is set up at the runner's
        // level and only the second recording runs as Android P.
        val beforeQ = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        record(activity)
        // At the runner's SDK level the output is a MediaStore video insert; the last insert
        // statement shows its collection and relative path.
        val row = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.uri)
        assertEquals("Movies/SuperScreenRecorder", row.contentValues.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        assertTrue(activity.hbRecorder.wasUriSet())

        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set through reflection and restored in finally, so a failed recording cannot
        // leave later code seeing Android P.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            record(beforeQ)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // Before Q no URI is handed to the recorder: it writes to the Movies path, and the stored
        // row points to that file.
        assertFalse(beforeQ.hbRecorder.wasUriSet())
        val video = File(Utils.getVideoPath(beforeQ.hbRecorder.fileName))
        assertEquals(video.path, beforeQ.hbRecorder.filePath)
        waitFor { rows().any { it.name == video.name && it.videoUri == Uri.fromFile(video).toString() } }
    }

    // J6: the toggle's first launch starts a recording and closes; the next stops it, saves the row and closes.
    @Test
    fun quickToggleStartsThenStopsAndClosesItself() {
        grantAll()
        val intent = Intent(app, RecordingActivity::class.java)
            .putExtra(RecordingActivity.REC_INTENT, RecordingActivity.OPEN_SCREEN_INTENT)
        val starter = Robolectric.buildActivity(RecordingActivity::class.java, intent).setup().get()
        consent(starter)
        assertTrue(starter.hbRecorder.isBusyRecording)
        assertTrue(starter.isFinishing)
        val stopper = Robolectric.buildActivity(RecordingActivity::class.java, intent).setup().get()
        // The stopper's recorder reports not recording, and the saved row is looked up by its file
        // name, so that name must belong to the stopped recording.
        assertFalse(stopper.hbRecorder.isBusyRecording)
        assertTrue(stopper.isFinishing)
        waitFor { rows().any { it.name == stopper.hbRecorder.fileName } }
    }

    // The list shows durations as minutes and unpadded seconds.
    @Test
    fun durationIsMinutesAndSeconds() {
        // Worked values: 125000 ms is 125 s, so 2 minutes and 5 seconds. 3725000 ms is 62 minutes
        // and 5 seconds, so minutes are not rolled into hours and seconds get no leading zero.
        assertEquals("0m:0s", Utils.formatDuration(0))
        assertEquals("2m:5s", Utils.formatDuration(125000))
        assertEquals("62m:5s", Utils.formatDuration(3725000))
    }

    private fun grantAll() {
        // These two runtime permissions plus overlay access cover every prompt the other tests
        // answer one by one.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** Answers the pending permission request as the system does; returns its request code. */
    private fun answer(activity: MainActivity, grant: Boolean): Int {
        // Robolectric records a permission request as an activity started for a result, and its
        // intent lists the requested names.
        val request = shadowOf(activity).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Granting in the shadow app before delivering the result means permission checks in the
        // result callback already see the grant.
        if (grant) shadowOf(app).grantPermissions(*names)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // There is one result per requested name, all granted or all denied.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
        // Idling runs work the callback posts, such as the next permission request, which a later
        // answer() call picks up.
        shadowOf(Looper.getMainLooper()).idle()
        return request.requestCode
    }

    private fun record(activity: MainActivity) {
        // The first call starts the recording, consent answers the capture request, and the second
        // call stops it; the final idle runs work posted on stop.
        activity.handleRecordEvent()
        consent(activity)
        activity.handleRecordEvent()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun consent(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        // Fails unless the next pending request carries 777, the code these tests treat as the
        // capture consent.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(777, request.requestCode)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Stands in for MediaStore: what is written to the new row lands in <RELATIVE_PATH>/<DISPLAY_NAME>.mp4. */
    private fun mediaStoreWritesToFiles() {
        val resolver = shadowOf(app.contentResolver)
        // The supplier is keyed to the video collection URI with id 1 and builds each stream when
        // the recorder opens it, reading the path from the latest insert.
        resolver.registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1)) {
            val row = resolver.insertStatements.last().contentValues
            // Example: RELATIVE_PATH Movies/SuperScreenRecorder and DISPLAY_NAME clip give
            // <storage root>/Movies/SuperScreenRecorder/clip.mp4.
            val file = File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.Video.Media.RELATIVE_PATH)
                    + "/" + row.getAsString(MediaStore.Video.Media.DISPLAY_NAME) + ".mp4")
            file.parentFile!!.mkdirs()
            FileOutputStream(file)
        }
    }

    /**
     * Returns the rows from the DAO's non-LiveData query, run through onWorker on the app's
     * database singleton.
     */
    private fun rows(): List<VideoInfo> = onWorker { ScreenRecorderInfoDatabase.getDatabase(app).getVideoInfoDao().allVideosWithoutLiveData }
}
