/*
 * Exercises the Screenshots tab of MainActivity under Robolectric: capturing from the floating
 * widget or the activity, the image-editor round trip, and viewing, sharing, editing and deleting
 * saved screenshots. Rows are seeded and read directly through the app's screenshot DAO on
 * Dispatchers.IO. Files live under Movies/SuperScreenRecorder/Screenshots, with thumbnails in its
 * Thumbnails folder. startOnScreenshots() must run before anything uses controller. runEditor()
 * plays the user finishing the editor, whose result the activity turns into a row.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenRecorderInfoDatabase
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.services.FloatingViewService
import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same database singleton the app uses, so rows saved here are visible to the
     * activity.
     */
    private val dao = ScreenRecorderInfoDatabase.getDatabase(app).getScreenShotInfoDao()
    private val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "SuperScreenRecorder/Screenshots")

    /**
     * Set by startOnScreenshots; captureBuildsRow pauses and resumes it so the activity meets the
     * changed permission.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // Both permissions and overlay access are granted up front, so no prompt interrupts the
        // screenshot flows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        // As on a device, public folders under the storage root.
        ShadowEnvironment.setExternalStorageDirectory(dir.parentFile!!.parentFile!!.parentFile!!.toPath())
    }

    /**
     * Blocks on an IO-dispatched query and returns every screenshot row, inactive ones included.
     */
    private fun rows() = runBlocking(Dispatchers.IO) { dao.allScreenShotsWithoutLiveData }

    private fun waitFor(check: () -> Boolean) {
        // Polls for up to 5000 ms. Each pass advances the main looper 20 ms and sleeps 20 ms, so
        // both posted UI work and background database work can finish. The final check turns a
        // timeout into a failed assertion.
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** MainActivity on its Screenshots tab; returns it with the local grid. */
    private fun startOnScreenshots(): Pair<MainActivity, RecyclerView> {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Switching tabs posts work, and idling lets it run before the grid is looked up.
        activity.findViewById<View>(R.id.screenshotsBottomBar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById(R.id.rv_local_screenshot)
    }

    /** A local screenshot row with its file and thumbnail on disk. */
    private fun savedScreenshot(name: String, synced: Boolean): ScreenShotInfo {
        val file = File(dir, name)
        // The thumbnail has the screenshot's name under Thumbnails; creating its parent also
        // creates dir itself.
        val thumbnail = File(dir, "Thumbnails/$name")
        thumbnail.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // The same 40x30 PNG goes to both paths, so each decodes as a real image.
        for (f in listOf(file, thumbnail)) f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The thumbnail URI is passed before the file URI, matching how the asserts read
        // thumbnailUri and uri.
        val info = ScreenShotInfo(name, Date(), synced, true, Uri.fromFile(thumbnail).toString(), Uri.fromFile(file).toString())
        runBlocking(Dispatchers.IO) { dao.saveScreenShot(info) }
        return info
    }

    /** Runs the editor the activity started and hands its result back. */
    private fun runEditor(activity: MainActivity) {
        val started = shadowOf(activity).nextStartedActivityForResult
        // Fails unless the activity started EditImageActivity; the editor is then set up with that
        // same intent.
        assertEquals(EditImageActivity::class.java.name, started.intent.component!!.className)
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, started.intent).setup().get()
        // The result intent the editor set during setup is passed back as RESULT_OK, as if the
        // user saved.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
    }

    private fun clickMenu(grid: RecyclerView, title: Int) {
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.options_dots).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(app).latestPopupWindow.contentView as ListView
        // Picks the entry whose text equals the string resource; if the title is absent this
        // throws rather than clicking another item.
        val position = (0 until list.adapter.count).first {
            list.adapter.getItem(it).toString() == app.getString(title)
        }
        list.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    // J9: the widget's screenshot button captures the screen, opens the editor, and the result shows in the grid.
    @Test
    fun widgetScreenshotBecomesLocalScreenshot() {
        val (activity, grid) = startOnScreenshots()
        // Creating the service adds its views to the window manager, and the widget is taken as
        // the last view holding the screenshot button.
        Robolectric.buildService(FloatingViewService::class.java).create()
        val wm = app.getSystemService(WindowManager::class.java)
        val widget = Shadow.extract<ShadowWindowManagerImpl>(wm).views.last { it.findViewById<View>(R.id.screenshot) != null }
        widget.findViewById<View>(R.id.screenshot).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The capture opens the editor, and only the editor's result adds the row the grid waits
        // for.
        runEditor(activity)
        waitFor { grid.adapter?.itemCount == 1 }
    }

    // J9 rules: the row built from a capture; no row for a cancelled editor or without storage permission.
    @Test
    fun captureBuildsRow() {
        val (activity, _) = startOnScreenshots()
        activity.makeScreenshot()
        runEditor(activity)
        waitFor { rows().size == 1 }
        val row = rows()[0]
        // The name is four digits, then five hyphen-separated two-digit groups, then .png.
        assertTrue(row.name.matches(Regex("\\d{4}(-\\d\\d){5}\\.png")))
        assertFalse(row.synced)
        assertTrue(row.isActive)
        assertEquals(Uri.fromFile(File(dir, row.name)).toString(), row.uri)
        assertEquals(Uri.fromFile(File(dir, "Thumbnails/" + row.name)).toString(), row.thumbnailUri)
        // The thumbnail file must decode to an image 256 pixels wide.
        assertEquals(256, BitmapFactory.decodeFile(File(dir, "Thumbnails/" + row.name).path).width)

        activity.makeScreenshot()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Pausing and resuming lets the activity see the revoked storage permission before the
        // next capture.
        controller.pause().resume()
        activity.makeScreenshot()
        runEditor(activity)
        // The capture still reaches the editor; the denial is reported when the editor's result
        // comes back.
        assertEquals("Storage Permission denied", ShadowToast.getTextOfLatestToast())
    }

    // J10: the grid shows the row; a tap views the image through the FileProvider.
    @Test
    fun tapViewsScreenshot() {
        savedScreenshot("a.png", false)
        val (activity, grid) = startOnScreenshots()
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The FileProvider serves dir under the screenshots path, so a.png becomes
        // .../screenshots/a.png with type image/png.
        assertEquals("content://com.dravelor.videorecorder.backup.restore.free.zp.provider/screenshots/a.png", view.data.toString())
        assertEquals("image/png", view.type)
    }

    // J10: share opens a chooser with the image's content URI.
    @Test
    fun shareOpensChooser() {
        savedScreenshot("a.png", false)
        val (activity, grid) = startOnScreenshots()
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        clickMenu(grid, R.string.menu_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose stream is the same content URI the viewer gets.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://com.dravelor.videorecorder.backup.restore.free.zp.provider/screenshots/a.png",
                send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    // J10: edit opens the editor on the screenshot, and its result is a new row in the grid.
    @Test
    fun editAddsEditedScreenshot() {
        savedScreenshot("a.png", false)
        val (activity, grid) = startOnScreenshots()
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        clickMenu(grid, R.string.menu_edit)
        // Editing uses the same editor round trip as a capture, and the result is added beside the
        // original, so the grid grows to two.
        runEditor(activity)
        waitFor { grid.adapter?.itemCount == 2 }
    }

    // J10: delete (after Yes) removes the files, keeps the row inactive, and empties the grid.
    @Test
    fun deleteRemovesScreenshot() {
        savedScreenshot("a.png", false)
        val (_, grid) = startOnScreenshots()
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        clickMenu(grid, R.string.menu_delete)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { grid.adapter?.itemCount == 0 }
        assertFalse(File(dir, "a.png").exists())
        assertFalse(File(dir, "Thumbnails/a.png").exists())
        // The row is kept but marked inactive with its thumbnail URI cleared, so the grid no
        // longer shows it.
        val row = rows().single()
        assertFalse(row.isActive)
        assertEquals("", row.thumbnailUri)
    }

    // J10 rules: a synced screenshot keeps its thumbnail; a missing file changes nothing.
    @Test
    fun deleteKeepsThumbnailOfSynced() {
        val synced = savedScreenshot("s.png", true)
        val (activity, _) = startOnScreenshots()
        activity.deleteScreenshotFromDisk(synced)
        waitFor { !rows().single().isActive }
        // For a synced row both the thumbnail URI and the thumbnail file survive; only the
        // screenshot file is removed.
        assertEquals(synced.thumbnailUri, rows().single().thumbnailUri)
        assertTrue(File(dir, "Thumbnails/s.png").exists())
        assertFalse(File(dir, "s.png").exists())

        val missing = savedScreenshot("m.png", false)
        File(dir, "m.png").delete()
        // When the file is already gone the call only shows a toast: the row stays active and the
        // thumbnail stays on disk.
        activity.deleteScreenshotFromDisk(missing)
        assertTrue(ShadowToast.showedToast("Screenshot not found"))
        assertTrue(rows().first { it.name == "m.png" }.isActive)
        assertTrue(File(dir, "Thumbnails/m.png").exists())
    }
}
