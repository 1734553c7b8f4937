/*
 * Robolectric tests drive MainActivity's local video list from the database through to the screen.
 * Each test saves video files under the public Movies folder along with matching Room rows,
 * launches the activity, and polls the RecyclerView until its titles match. The DAO and the Movies
 * directory are shared by the helpers and the tests, and the list is expected to follow rows saved
 * or changed while it is open. Row actions go through menu(), which opens the row's popup, finds
 * its ListView in the newest window, and clicks an item. The assertions check the intents started,
 * the confirmation dialog, the files on disk and the rows' active flag.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenRecorderInfoDatabase
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.onWorker
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.videoediting.FillModeCustomActivity
import com.dravelor.videorecorder.backup.restore.free.zp.waitFor
import com.gowtham.library.utils.TrimVideo
import com.gowtham.library.utils.VideoTrimmerActivity
import java.io.File
import java.util.Date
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocalVideoTest {
    /**
     * The video() helper saves rows through this DAO, and the activity's list reads them; files
     * are written under this Movies directory.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val dao = ScreenRecorderInfoDatabase.getDatabase(app).getVideoInfoDao()
    private val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)

    @Before
    fun setUp() {
        // setUp runs before each test, so the permissions and overlay access are in place before
        // any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowSettings.setCanDrawOverlays(true)
        // The device's external storage holds the public Movies folder, as the FileProvider expects.
        ShadowEnvironment.setExternalStorageDirectory(movies.parentFile!!.toPath())
    }

    // J7: active rows newest first; play and share through the FileProvider; delete updates the list.
    @Test
    fun listPlaysSharesAndDeletesVideos() {
        // Three rows are saved and one of them is inactive, so only two appear, with the row saved
        // last shown first.
        val older = video("older.mp4")
        video("gone.mp4", active = false)
        video("newer.mp4")
        // setup() takes the activity through create, start and resume; rows arrive later, so
        // waitFor polls for them.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shown(activity) == listOf("newer.mp4", "older.mp4") }

        // Tapping the card of row 0 (newer.mp4) should start a view intent whose content URI uses
        // the app's FileProvider authority.
        row(activity, 0).findViewById<View>(R.id.card).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("video/mp4", play.type)
        assertEquals("com.dravelor.videorecorder.backup.restore.free.zp.provider", play.data!!.authority)

        // Menu item 0 is share: the started intent wraps a send intent in EXTRA_INTENT, and its
        // stream must be the same URI the player received.
        menu(activity, 0, 0)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(play.data, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // Item 2 of row 1 (older.mp4) is delete, which asks first; only the positive button
        // removes the file and drops the row.
        menu(activity, 1, 2)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shown(activity) == listOf("newer.mp4") }
        assertFalse(File(Uri.parse(older.videoUri).path!!).exists())
    }

    // Search matches names, case and outer spaces aside, over rows added after the list opened; deleted rows stay gone.
    @Test
    fun searchSeesLaterRowsAndNotDeletedOnes() {
        // alpha is saved before launch and beta after it, so the second wait proves the list picks
        // up inserts made while it is open.
        val alpha = video("alpha.mp4")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shown(activity) == listOf("alpha.mp4") }
        video("beta.mp4")
        waitFor { shown(activity).size == 2 }
        val search = activity.findViewById<EditText>(R.id.et_search_text)
        // Upper case and surrounding spaces in the query still match beta.mp4 alone.
        search.setText(" BETA ")
        waitFor { shown(activity) == listOf("beta.mp4") }
        // Delete is called directly on the activity, not through the menu; the wait reads the DAO
        // through onWorker until alpha is no longer an active row.
        activity.deleteVideoFromDisk(alpha)
        waitFor { onWorker { dao.allVideosWithoutLiveData }.none { it.isActive && it.name == "alpha.mp4" } }
        // Clearing the search brings back the full list, which must now leave out the deleted
        // alpha.
        search.setText("")
        waitFor { shown(activity) == listOf("beta.mp4") }
    }

    // Delete removes the file, the thumbnail only when not synced, and marks the row inactive (also when the file is gone).
    @Test
    fun deleteKeepsTheThumbnailOfSyncedVideos() {
        // synced is saved with its synced flag set, and its thumbnail must survive the delete; the
        // unsynced local's thumbnail must not.
        val synced = video("synced.mp4", synced = true)
        val local = video("local.mp4")
        val missing = video("missing.mp4")
        // The file of missing is removed beforehand, yet the wait below still requires every row,
        // missing included, to turn inactive.
        File(Uri.parse(missing.videoUri).path!!).delete()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        listOf(synced, local, missing).forEach { activity.deleteVideoFromDisk(it) }
        waitFor { onWorker { dao.allVideosWithoutLiveData }.none { it.isActive } }
        assertFalse(File(Uri.parse(synced.videoUri).path!!).exists())
        // Of the synced video only the thumbnail remains; both files of local are gone.
        assertTrue(File(Uri.parse(synced.thumbnailUri).path!!).exists())
        assertFalse(File(Uri.parse(local.videoUri).path!!).exists())
        assertFalse(File(Uri.parse(local.thumbnailUri).path!!).exists())
    }

    // J8: trim from the row's menu; the trimmed copy opens in FillModeCustomActivity, which keeps it in the list.
    @Test
    fun trimmedVideoIsKeptInTheLocalList() {
        video("clip.mp4")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { shown(activity) == listOf("clip.mp4") }
        // Menu item 1 is trim: MainActivity must start the trimmer for a result with TrimVideo's
        // request code.
        menu(activity, 0, 1)
        val trim = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TrimVideo.VIDEO_TRIMMER_REQ_CODE, trim.requestCode)
        // The trimmer is built from that request, and its result code and intent are fed back to
        // MainActivity, which should then start FillModeCustomActivity.
        val trimmer = Robolectric.buildActivity(VideoTrimmerActivity::class.java, trim.intent).setup().get()
        shadowOf(activity).receiveResult(trim.intent, shadowOf(trimmer).resultCode, shadowOf(trimmer).resultIntent)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(FillModeCustomActivity::class.java.name, edit.component!!.className)

        val editor = Robolectric.buildActivity(FillModeCustomActivity::class.java, edit).setup().get()
        // In the editor, button starts a view intent and button2 finishes the activity, after
        // which a second row appears in the list.
        editor.findViewById<View>(R.id.button).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(editor).nextStartedActivity.action)
        editor.findViewById<View>(R.id.button2).performClick()
        assertTrue(editor.isFinishing)
        waitFor { shown(activity).size == 2 }
        // The trimmed copy is listed first with a trimmed_ prefix; its text equals the source's
        // because video() writes each file's own name into it.
        val kept = shown(activity)[0]
        assertTrue(kept.startsWith("trimmed_"))
        assertEquals("clip.mp4", File(movies, "SuperScreenRecorder/$kept").readText())
    }

    private fun video(name: String, synced: Boolean = false, active: Boolean = true): VideoInfo {
        val file = File(movies, "SuperScreenRecorder/$name").apply { parentFile!!.mkdirs(); writeText(name) }
        val thumb = File(movies, "SuperScreenRecorder/Thumbnails/$name.png").apply { parentFile!!.mkdirs(); writeText("") }
        val info = VideoInfo(name, 1000, Date(), synced, active, Uri.fromFile(file).toString(), Uri.fromFile(thumb).toString())
        onWorker { runBlocking { dao.saveVideo(info) } }
        return info
    }

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.rv_local_video)

    /**
     * getChildAt returns laid-out children, so a position matches screen order only while all rows
     * are on screen, as they are in these small lists.
     */
    private fun row(activity: MainActivity, position: Int) = list(activity).getChildAt(position)

    /**
     * Reads the title of each child row in order; with no rows the result is an empty list.
     */
    private fun shown(activity: MainActivity) =
        (0 until list(activity).childCount).map { row(activity, it).findViewById<TextView>(R.id.title).text.toString() }

    /** Opens a row's menu and picks an item (0 share, 1 trim, 2 delete). */
    private fun menu(activity: MainActivity, position: Int, item: Int) {
        // Clicking the dots opens a popup, and idling the main looper lets its window attach
        // before it is looked up.
        row(activity, position).findViewById<View>(R.id.options_dots).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup has its own window: the last view held by the shadow window manager is taken
        // as the menu, and its ListView is found by searching its children depth first.
        val items = listIn(Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last())!!
        // performItemClick calls the menu's item listener as a tap would; the idle that follows
        // runs whatever that listener posts.
        items.performItemClick(items.getChildAt(item), item, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the view itself if it is a ListView, otherwise the first ListView found depth first
     * among its children, or null when there is none.
     */
    private fun listIn(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
}
