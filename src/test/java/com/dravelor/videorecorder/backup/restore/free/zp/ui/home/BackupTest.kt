/*
 * Checks the backup tab against local and cloud data set up before sign-in: video and screenshot
 * rows in Room, and objects written straight into the folder where the storage keeps cloud files
 * on the device. The shared base signs a user in on the Free package and waits until the user and
 * storage are loaded; the test then reads the storage indicator, the four counts and the cloud
 * video list. The second test follows "increase storage" to the package screen and waits for its
 * detail text.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.text.format.Formatter
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.PackageActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.RandomAccessFile
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackupTest : CloudTestBase() {
    /**
     * 1073741824 bytes is 1 GiB, the Free package's quota as the indicator and package text expect
     * it.
     */
    private val quota = 1073741824L

    /**
     * Creates a file of the given length without writing content, so large sizes cost no test
     * time; parent folders are created first.
     */
    private fun sized(file: File, size: Long) {
        file.parentFile!!.mkdirs()
        RandomAccessFile(file, "rw").use { it.setLength(size) }
    }

    // J15: the backup tab counts local and cloud videos and screenshots, its cloud card opens the
    // cloud list, and the indicator shows the user's own space used against the package quota.
    @Test
    fun countsCardsAndStorageIndicator() {
        runBlocking {
            // The rows' two flags are set so the cards count 2 local and 2 cloud videos, and 1
            // local and 1 cloud screenshot.
            db.getVideoInfoDao().saveVideos(listOf(VideoInfo("a.mp4", 0, Date(), false, true, "", ""),
                VideoInfo("b.mp4", 0, Date(), true, true, "", ""), VideoInfo("c.mp4", 0, Date(), true, false, "", "")))
            db.getScreenShotInfoDao().saveScreenShots(listOf(ScreenShotInfo("a.png", Date(), false, true, "", ""),
                ScreenShotInfo("b.png", Date(), true, false, "", "")))
        }
        // A quarter of the quota in the user's own folder: 25% used, quota / 4 occupied and 3
        // quota / 4 free.
        sized(cloudObject("media/videos/b.mp4"), quota / 4)
        // Half the quota under a different folder; the indicator staying at 25 shows it is not
        // counted toward this user.
        sized(File(app.filesDir, "amplify-storage/+19999999999/media/videos/x.mp4"), quota / 2)
        val activity = signedInMainActivity()
        assertEquals(25, activity.findViewById<ProgressBar>(R.id.pb_cloud_storage_indicator).progress)
        assertEquals(Formatter.formatShortFileSize(activity, quota / 4), activity.findViewById<TextView>(R.id.occupiedSpace).text)
        assertEquals(Formatter.formatShortFileSize(activity, quota * 3 / 4), activity.findViewById<TextView>(R.id.freeSpace).text)
        click(activity.findViewById(R.id.cloudIconBottomBar))
        // Waits until the card's text is set and not empty, then returns it.
        fun count(id: Int) = waitFor { activity.findViewById<TextView>(id)?.text?.toString()?.takeIf { it != "" } }
        assertEquals(listOf("2", "2", "1", "1"), listOf(count(R.id.tv_local_video_total), count(R.id.tv_cloud_video_total),
            count(R.id.tv_local_screenshot_total), count(R.id.tv_cloud_screenshot_total)))
        click(activity.findViewById(R.id.card_cloud_video))
        // Waits for the two synced videos to show in the cloud list.
        waitFor { activity.findViewById<RecyclerView>(R.id.rv_cloud_video)?.adapter?.itemCount?.takeIf { it == 2 } }
    }

    // J15: "increase storage" opens the package screen, which loads the user and shows the
    // package and space used, then hides its spinner.
    @Test
    fun increaseStorageShowsPackageDetails() {
        // 3000 bytes used, shown formatted against the 1 GiB quota in the package line.
        sized(cloudObject("media/videos/b.mp4"), 3000)
        val activity = signedInMainActivity()
        click(activity.findViewById(R.id.cloudIconBottomBar))
        click(waitFor { activity.findViewById<View>(R.id.btn_increase_storage) })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PackageActivity::class.java.name, intent.component!!.className)
        // Cleared before the package screen starts, so that screen has to load the user itself.
        LoggedInUser.user = null
        val screen = Robolectric.buildActivity(PackageActivity::class.java, intent).setup().get()
        val used = Formatter.formatShortFileSize(screen, 3000)
        val total = Formatter.formatShortFileSize(screen, quota)
        val detail = screen.findViewById<TextView>(R.id.tv_package_detail)
        // Exact text the package screen builds from the package name, the space used and the
        // quota.
        waitFor { detail.text.takeIf { it == "Package: Free\nSpace used: $used of $total" } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pb_loading).visibility)
    }
}
