/*
 * Drives the screenshot backup flows in MainActivity against the local storage and API stores:
 * upload from the local list, restore and thumbnail fetch from the cloud list, deleting a backup,
 * and the quota and failed-download rules. screenshot writes a Room row, and when active a local
 * image and thumbnail; backUp writes the cloud object, its thumbnail under name + ".png" and a
 * UserScreenshot record. Each test signs in through the base, opens the local or cloud tab, acts
 * on the first row and waits for the row, files or records to change. Room reads go through
 * onWorker, since Room refuses the main thread.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.net.Uri
import com.amplifyframework.datastore.generated.model.UserScreenshot
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.onWorker
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudScreenShotAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalScreenShotAdapter
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloudScreenshotTest : CloudTestBase() {
    /**
     * A getter, so the folder is resolved on each use.
     */
    private val shots get() = File(recorderDir, "Screenshots")

    /** A screenshot row; with a local image and thumbnail when active. */
    private fun screenshot(name: String, synced: Boolean = false, active: Boolean = true): ScreenShotInfo {
        val file = File(shots, name)
        val thumb = File(shots, "Thumbnails/$name")
        if (active) {
            // The image is the PNG plus 100 zero bytes, so it differs from the thumbnail and byte
            // checks tell the two apart.
            file.apply { parentFile!!.mkdirs(); writeBytes(pngBytes + ByteArray(100)) }
            thumb.apply { parentFile!!.mkdirs(); writeBytes(pngBytes) }
        }
        val info = ScreenShotInfo(name, Date(), synced, active, if (active) Uri.fromFile(thumb).toString() else "",
            if (active) Uri.fromFile(file).toString() else "")
        // The save is a suspend call, so it runs blocking before the activity starts.
        runBlocking { db.getScreenShotInfoDao().saveScreenShot(info) }
        return info
    }

    /**
     * Exactly one row must carry the name, or single fails.
     */
    private fun row(name: String) = onWorker { db.getScreenShotInfoDao().allScreenShotsWithoutLiveData }.single { it.name == name }

    private fun backUp(name: String) {
        // Keys include the phone prefix so the objects land in the user's folder, the same place
        // cloudObject reads.
        putObject("$phone/media/screenshots/$name", pngBytes + ByteArray(100))
        putObject("$phone/media/screenshots/thumbnails/$name.png", pngBytes)
        // Records the backup for the signed-in user, so this must run after sign-in has set
        // LoggedInUser.user.
        create(UserScreenshot.builder().cognitoUserId(LoggedInUser.user!!.cognitoUserId).screenshotName(name).synced(true).build())
    }

    /**
     * The cloud tab is reached from the screenshot tab, so cloud first clicks the tab, then the
     * cloud button.
     */
    private fun openScreenshots(activity: MainActivity, cloud: Boolean) {
        click(activity.findViewById(R.id.screenshotsBottomBar))
        if (cloud) click(activity.findViewById(R.id.btn_cloud_screenshots))
    }

    // J14: the row's cloud icon uploads the screenshot and its thumbnail (key name + ".png"),
    // records it, marks the row synced, and the cloud tab shows it.
    @Test
    fun uploadShowsInCloudList() {
        screenshot("shot.png")
        val activity = signedInMainActivity()
        openScreenshots(activity, cloud = false)
        click(activity.row<LocalScreenShotAdapter.LocalScreenShotHolder>(R.id.rv_local_screenshot).cloudStatusIcon)
        // takeIf yields null while synced is false, so waitFor keeps polling until the upload
        // marks the row.
        waitFor { row("shot.png").synced.takeIf { it } }
        assertArrayEquals(pngBytes + ByteArray(100), cloudObject("media/screenshots/shot.png").readBytes())
        // The thumbnail's key is the file name with ".png" appended, hence the doubled extension.
        assertArrayEquals(pngBytes, cloudObject("media/screenshots/thumbnails/shot.png.png").readBytes())
        assertEquals("shot.png", records(UserScreenshot::class.java).single().screenshotName)
        assertEquals("Screenshot uploaded", ShadowToast.getTextOfLatestToast())
        openScreenshots(activity, cloud = true)
        // Waits for a first row in the cloud list; timing out is the failure.
        activity.row<CloudScreenShotAdapter.CloudScreenshotHolder>(R.id.rv_cloud_screenshot)
    }

    // J14: a backup not on this device shows in the cloud tab, its thumbnail is fetched, and the
    // card (signing in to the cloud first) restores it into the screenshot folder.
    @Test
    fun restoreDownloadsIntoScreenshots() {
        // Synced but not on the device, so it shows only in the cloud tab.
        screenshot("old.png", synced = true, active = false)
        val activity = signedInMainActivity()
        backUp("old.png")
        openScreenshots(activity, cloud = true)
        activity.row<CloudScreenShotAdapter.CloudScreenshotHolder>(R.id.rv_cloud_screenshot)
        val thumb = File(shots, "Thumbnails/old.png.png")
        // The fetched thumbnail is saved under Thumbnails as name + ".png", and the row's
        // thumbnailUri is set to that file.
        waitFor { row("old.png").thumbnailUri.takeIf { it == Uri.fromFile(thumb).toString() } }
        // Clearing the user makes the card sign in to the cloud again before restoring.
        LoggedInUser.user = null
        click(activity.row<CloudScreenShotAdapter.CloudScreenshotHolder>(R.id.rv_cloud_screenshot).card)
        confirmDialog()
        // Restoring marks the row active; the waited-for row is returned so its URI can be
        // checked.
        val restored = waitFor { row("old.png").takeIf { it.isActive } }
        assertEquals(Uri.fromFile(File(shots, "old.png")).toString(), restored.uri)
        assertArrayEquals(pngBytes + ByteArray(100), File(shots, "old.png").readBytes())
    }

    // J14: deleting the backup removes the screenshot, its thumbnail and its record, and clears
    // synced.
    @Test
    fun deleteBackupRemovesFilesRecordAndSyncedMark() {
        screenshot("shot.png", synced = true)
        val activity = signedInMainActivity()
        backUp("shot.png")
        openScreenshots(activity, cloud = true)
        // Delete is reached through the row's popup menu, then confirmed in the dialog.
        clickMenuItem(activity.row<CloudScreenShotAdapter.CloudScreenshotHolder>(R.id.rv_cloud_screenshot).optionsDots,
            R.id.action_delete_cloud_screenshot)
        confirmDialog()
        // Deletion is asynchronous; waits until no UserScreenshot record is left.
        waitFor { records(UserScreenshot::class.java).isEmpty().takeIf { it } }
        assertFalse(row("shot.png").synced)
        assertFalse(cloudObject("media/screenshots/shot.png").exists())
        assertFalse(cloudObject("media/screenshots/thumbnails/shot.png.png").exists())
    }

    // Rules: an upload larger than the package's space left is refused; a failed restore says so.
    @Test
    fun quotaAndFailedRestoreRules() {
        screenshot("gone.png", synced = true, active = false)
        screenshot("shot.png")
        val activity = signedInMainActivity()
        // Leaves 100 bytes of space, while the screenshot file is the PNG plus 100 bytes, so it
        // cannot fit.
        LoggedInUser.user!!.userOccupiedSpace = LoggedInUser.user!!.userPackage.quota - 100.0
        openScreenshots(activity, cloud = false)
        click(activity.row<LocalScreenShotAdapter.LocalScreenShotHolder>(R.id.rv_local_screenshot).cloudStatusIcon)
        assertEquals("You don't have enough cloud storage space", ShadowToast.getTextOfLatestToast())
        // A refused upload must not reach storage.
        assertFalse(cloudObject("media/screenshots/shot.png").exists())
        openScreenshots(activity, cloud = true)
        // gone.png is the only synced row, and no object was ever stored for it, so its download
        // must fail.
        click(activity.row<CloudScreenShotAdapter.CloudScreenshotHolder>(R.id.rv_cloud_screenshot).card)
        confirmDialog()
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "Unable to download screenshot, try again" } }
        // The failure must be reported as a download error, not as a login error.
        assertFalse(ShadowToast.showedToast("Some error occurred, Unable to login"))
    }
}
