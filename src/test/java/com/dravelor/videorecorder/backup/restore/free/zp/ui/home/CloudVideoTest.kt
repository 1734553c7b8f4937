package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.UserVideo
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.onWorker
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloudVideoTest : CloudTestBase() {
    private val bytes = ByteArray(3000) { it.toByte() }

    /** A video row; with a local file and thumbnail when active. */
    private fun video(name: String, synced: Boolean = false, active: Boolean = true): VideoInfo {
        val file = File(recorderDir, name)
        val thumb = File(recorderDir, "Thumbnails/$name.png")
        if (active) {
            file.apply { parentFile!!.mkdirs(); writeBytes(bytes) }
            thumb.apply { parentFile!!.mkdirs(); writeBytes(pngBytes) }
        }
        val info = VideoInfo(name, 1000, Date(), synced, active, if (active) Uri.fromFile(file).toString() else "",
            if (active) Uri.fromFile(thumb).toString() else "")
        runBlocking { db.getVideoInfoDao().saveVideo(info) }
        return info
    }

    private fun row(name: String) = onWorker { db.getVideoInfoDao().allVideosWithoutLiveData }.single { it.name == name }

    private fun backUp(name: String) {
        putObject("$phone/media/videos/$name", bytes)
        putObject("$phone/media/videos/thumbnails/$name.png", pngBytes)
        create(UserVideo.builder().cognitoUserId(LoggedInUser.user!!.cognitoUserId).videoName(name).synced(true).build())
    }

    private fun openCloudList(activity: MainActivity) =
        click(activity.findViewById<View>(R.id.btn_cloud_videos).findViewById(R.id.button))

    // J13: the row's cloud icon (signing in to the cloud first) uploads the video and thumbnail,
    // records it, shows progress, marks the row synced, updates the space used, and the cloud
    // list shows it.
    @Test
    fun uploadShowsInCloudList() {
        video("clip.mp4")
        val activity = signedInMainActivity()
        LoggedInUser.user = null
        val holder: LocalVideoAdapter.LocalVideoHolder = activity.row(R.id.rv_local_video)
        click(holder.cloudStatusIcon)
        waitFor { row("clip.mp4").synced.takeIf { it } }
        assertArrayEquals(bytes, cloudObject("media/videos/clip.mp4").readBytes())
        assertArrayEquals(pngBytes, cloudObject("media/videos/thumbnails/clip.mp4.png").readBytes())
        assertEquals("clip.mp4", records(UserVideo::class.java).single().videoName)
        assertEquals("Video uploaded", ShadowToast.getTextOfLatestToast())
        val done = ContextCompat.getDrawable(activity, R.drawable.ic_cloud_done)!!.constantState
        waitFor { holder.cloudStatusIcon.drawable.constantState.takeIf { it == done } }
        assertEquals(100, holder.progressBar.progress)
        val used = Formatter.formatShortFileSize(activity, (bytes.size + pngBytes.size).toLong())
        waitFor { activity.findViewById<TextView>(R.id.occupiedSpace).text.takeIf { it == used } }
        openCloudList(activity)
        val cloudRow: CloudVideoAdapter.CloudVideoHolder = activity.row(R.id.rv_cloud_video)
        assertEquals("clip.mp4", cloudRow.title.text)
    }

    // J13: a backup not on this device shows in the cloud list, its thumbnail is fetched, and the
    // card (signing in to the cloud first) restores the video into Movies/SuperScreenRecorder.
    @Test
    fun restoreDownloadsIntoMovies() {
        video("old.mp4", synced = true, active = false)
        val activity = signedInMainActivity()
        backUp("old.mp4")
        openCloudList(activity)
        activity.row<CloudVideoAdapter.CloudVideoHolder>(R.id.rv_cloud_video)
        val thumb = File(recorderDir, "Thumbnails/old.mp4.png")
        waitFor { row("old.mp4").thumbnailUri.takeIf { it == Uri.fromFile(thumb).toString() } }
        assertArrayEquals(pngBytes, thumb.readBytes())
        LoggedInUser.user = null
        click(activity.row<CloudVideoAdapter.CloudVideoHolder>(R.id.rv_cloud_video).card)
        confirmDialog()
        val restored = waitFor { row("old.mp4").takeIf { it.isActive } }
        assertEquals(Uri.fromFile(File(recorderDir, "old.mp4")).toString(), restored.videoUri)
        assertArrayEquals(bytes, File(recorderDir, "old.mp4").readBytes())
    }

    // Rule: without storage permission the cloud list shows a backup but fetches no thumbnail.
    @Test
    fun cloudListWithoutStorageFetchesNoThumbnail() {
        video("old.mp4", synced = true, active = false)
        val activity = signedInMainActivity(storage = false)
        backUp("old.mp4")
        openCloudList(activity)
        assertEquals("old.mp4", activity.row<CloudVideoAdapter.CloudVideoHolder>(R.id.rv_cloud_video).title.text)
        assertEquals("", row("old.mp4").thumbnailUri)
    }

    // Rule: when the cloud sign-in before an upload cannot read the user's package, the user is
    // told and nothing is uploaded.
    @Test
    fun uploadSignInReportsAnUnreadablePackage() {
        video("clip.mp4")
        val activity = signedInMainActivity()
        LoggedInUser.user = null
        File(app.filesDir, "amplify-api/UserPackage.json").apply { parentFile!!.mkdirs(); writeText("damaged") }
        Amplify.configure(app)
        click(activity.row<LocalVideoAdapter.LocalVideoHolder>(R.id.rv_local_video).cloudStatusIcon)
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "Some error occurred, Try again" } }
        assertFalse(cloudObject("media/videos/clip.mp4").exists())
    }

    // J13: a row bound to another video while an upload waits shows no upload progress.
    @Test
    fun uploadProgressStaysWithItsVideo() {
        video("clip.mp4")
        val activity = signedInMainActivity()
        val gate = CountDownLatch(1)
        // The storage moves one object at a time, so while this one is held the upload waits.
        Amplify.Storage.uploadInputStream("held", object : InputStream() {
            override fun read() = -1.also { gate.await(5, TimeUnit.SECONDS) }
        }, {}, {})
        val holder: LocalVideoAdapter.LocalVideoHolder = activity.row(R.id.rv_local_video)
        click(holder.cloudStatusIcon)
        video("new.mp4")
        waitFor { holder.title.text.takeIf { it == "new.mp4" } }
        val shown = holder.progressBar.visibility
        gate.countDown()
        assertNotEquals(View.VISIBLE, shown)
        waitFor { row("clip.mp4").synced.takeIf { it } }
    }

    // J13: deleting the backup removes the video, its thumbnail and its record, and clears synced.
    @Test
    fun deleteBackupRemovesFilesRecordAndSyncedMark() {
        video("clip.mp4", synced = true)
        val activity = signedInMainActivity()
        backUp("clip.mp4")
        openCloudList(activity)
        clickMenuItem(activity.row<CloudVideoAdapter.CloudVideoHolder>(R.id.rv_cloud_video).optionsDots,
            R.id.action_delete_cloud_video)
        confirmDialog()
        waitFor { records(UserVideo::class.java).isEmpty().takeIf { it } }
        assertFalse(row("clip.mp4").synced)
        assertFalse(cloudObject("media/videos/clip.mp4").exists())
        assertFalse(cloudObject("media/videos/thumbnails/clip.mp4.png").exists())
        assertEquals("Video backup deleted", ShadowToast.getTextOfLatestToast())
    }

    // Rules: an upload larger than the space left on the user's package is refused; the cloud
    // search finds rows added later and clearing it brings back the whole list; a video already
    // on the device is not downloaded again (after signing in).
    @Test
    fun quotaSearchAndRestoreRules() {
        video("a.mp4", synced = true)
        video("b.mp4", synced = true)
        putObject("$phone/media/videos/a.mp4", bytes)
        val big = RandomAccessFile(Uri.parse(video("big.mp4").videoUri).path, "rw")
        val activity = signedInMainActivity()
        big.setLength(LoggedInUser.user!!.userPackage.quota - bytes.size + 1L)
        click(activity.row<LocalVideoAdapter.LocalVideoHolder>(R.id.rv_local_video).cloudStatusIcon)
        big.use { it.setLength(0) } // a wrongly started upload ends at once
        assertEquals("You don't have enough cloud storage space", ShadowToast.getTextOfLatestToast())
        assertFalse(cloudObject("media/videos/big.mp4").exists())
        openCloudList(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rv_cloud_video)
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        video("c.mp4", synced = true)
        waitFor { list.adapter!!.itemCount.takeIf { it == 3 } }
        val search = activity.findViewById<EditText>(R.id.et_search_text)
        search.setText("c.mp")
        waitFor { list.adapter!!.itemCount.takeIf { it == 1 } }
        search.setText("")
        waitFor { list.adapter!!.itemCount.takeIf { it == 3 } }
        LoggedInUser.user = null
        clickMenuItem(activity.row<CloudVideoAdapter.CloudVideoHolder>(R.id.rv_cloud_video).optionsDots,
            R.id.action_download_cloud_video)
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "Video is already downloaded" } }
    }
}
