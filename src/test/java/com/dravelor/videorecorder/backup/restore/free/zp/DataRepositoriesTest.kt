/*
 * Robolectric tests for the Room-backed video and screenshot repositories. Each runs one scenario
 * in three phases: save rows, flip flags by name, then replace and delete by name. Writes run in
 * runBlocking, LiveData queries go through read, and plain queries run on Dispatchers.IO. The
 * assertions fix which rows count as local or cloud, what the counts count, and the order each
 * query returns.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.os.Looper
import androidx.lifecycle.LiveData
import com.dravelor.videorecorder.backup.restore.free.zp.data.ScreenShotsInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.VideoInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataRepositoriesTest {
    private val app = RuntimeEnvironment.getApplication()


    /** The first value Room delivers to an observer (its query runs on Room's executor). */
    private fun <T> LiveData<T>.read(): T {
        // Polls for up to 5000 ms in 20 ms steps. Idling the main looper delivers Room's posted
        // value to the observer, and the sleep gives Room's executor time to finish the query.
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Removing the observer keeps later reads of the same LiveData from stacking observers.
        removeObserver(observer)
        // The !! fails the test when no value arrives before the deadline.
        return value!!
    }

    // Issue 2: videos are saved, listed (local, cloud), counted, flagged by name, replaced by name and deleted.
    @Test
    fun videoRepository() {
        val repo = VideoInfoRepository(app)
        // Rows share Date(1000) and name-derived URIs, so they differ only in name, synced, active
        // and, when given, duration.
        fun video(name: String, synced: Boolean, active: Boolean, duration: Long = 10) =
            VideoInfo(name, duration, Date(1000), synced, active, "file:///v/$name", "file:///t/$name.png")
        runBlocking {
            repo.saveVideo(video("a.mp4", false, true))
            repo.saveVideos(listOf(video("b.mp4", true, true), video("c.mp4", true, false)))
        }
        // The local list holds the active rows a and b, whatever their sync flag; inactive c is
        // left out.
        assertEquals(listOf("b.mp4", "a.mp4"), repo.getAllLocalVideos().read().map { it.name })
        assertEquals(listOf("b.mp4"), repo.getAllCloudVideos().read().map { it.name })
        // Both counts are 2 for different rows: local counts the active a and b, and cloud counts
        // the synced b and c, even though inactive c is not in the cloud list.
        assertEquals(2, repo.getLocalVideosCount().read())
        assertEquals(2, repo.getCloudVideosCount().read())

        runBlocking {
            repo.setVideoSyncedStatus("a.mp4", true)
            repo.setVideoActiveStatus("c.mp4", true)
        }
        // With a now synced and c now active, all three rows qualify for the cloud list.
        assertEquals(listOf("c.mp4", "b.mp4", "a.mp4"), repo.getAllCloudVideos().read().map { it.name })

        runBlocking {
            // Saving an existing name replaces the whole row, so the new duration 99 and synced
            // false both override the stored values.
            repo.saveVideo(video("a.mp4", false, true, duration = 99))
            repo.deleteVideo("b.mp4")
        }
        // Plain queries run on Dispatchers.IO, off the test's main thread, since Room rejects
        // main-thread queries unless the database allows them.
        val rows = runBlocking(Dispatchers.IO) { repo.getAllVideosWithoutLiveData() }
        assertEquals(listOf("c.mp4", "a.mp4"), rows.map { it.name })
        val a = runBlocking(Dispatchers.IO) { repo.getVideoInfo("a.mp4") }!!
        assertEquals(listOf(99L, false, Date(1000)), listOf(a.duration, a.synced, a.dateCreated))
        // A deleted name yields null rather than an exception.
        assertNull(runBlocking(Dispatchers.IO) { repo.getVideoInfo("b.mp4") })
    }

    // Issue 2: the same rules for screenshots.
    @Test
    fun screenshotRepository() {
        val repo = ScreenShotsInfoRepository(app)
        fun shot(name: String, synced: Boolean, active: Boolean, thumb: String = "file:///t/$name") =
            ScreenShotInfo(name, Date(2000), synced, active, thumb, "file:///s/$name")
        runBlocking {
            repo.saveScreenShot(shot("a.png", false, true))
            repo.saveScreenShots(listOf(shot("b.png", true, true), shot("c.png", true, false)))
        }
        assertEquals(listOf("b.png", "a.png"), repo.getAllLocalScreenShots().read().map { it.name })
        assertEquals(listOf("b.png"), repo.getAllCloudScreenShots().read().map { it.name })
        assertEquals(2, repo.getLocalScreenshotsCount().read())
        assertEquals(2, repo.getCloudScreenshotsCount().read())

        runBlocking {
            repo.setScreenShotSyncedStatus("a.png", true)
            repo.setScreenShotActiveStatus("c.png", true)
        }
        assertEquals(listOf("c.png", "b.png", "a.png"), repo.getAllCloudScreenShots().read().map { it.name })

        // The copy clears thumbnailUri, so the resave checks that an empty thumbnail is stored,
        // while synced keeps the true set just before.
        val copy = runBlocking(Dispatchers.IO) { repo.getScreenShotInfo("a.png") }.copy(thumbnailUri = "")
        runBlocking {
            repo.saveScreenShot(copy)
            repo.deleteScreenShot("b.png")
        }
        val rows = runBlocking(Dispatchers.IO) { repo.getAllScreenShotsWithoutLiveData() }
        assertEquals(listOf("c.png", "a.png"), rows.map { it.name })
        // rows[1] is a: thumbnail empty from the copy, synced true and its original date.
        assertEquals(listOf("", true, Date(2000)), rows[1].let { listOf(it.thumbnailUri, it.synced, it.dateCreated) })
        // This LiveData query lists a before c, the reverse of getAllScreenShotsWithoutLiveData
        // above.
        assertEquals(listOf("a.png", "c.png"), repo.getAllScreenShots().read().map { it.name })
    }
}
