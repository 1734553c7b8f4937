/*
 * Robolectric tests of MainActivity's bottom bar, header buttons, sign-in checks, the videos
 * screen's child list and the Back flow. Each test starts home through homeLaunchMain and drives
 * it with homeClick and view clicks. homeIdle lets queued work run, and homeContent reads the
 * shown screen. Signed out, cloud places are expected to show the login message dialog, and tests
 * sign in with anonymous Firebase auth when they need the cloud list.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.content.DialogInterface
import android.media.projection.MediaProjectionManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.SettingsActivityJava
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.BackupFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.InfoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.screenshot.LocalScreenshotFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.screenshot.ScreenshotFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.CloudVideoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.LocalVideoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.ScreenRecordingFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.LoginActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.setting.SettingsActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    /**
     * Reads the header title that each tab sets.
     */
    private fun MainActivity.title() = findViewById<TextView>(R.id.content_title).text.toString()

    /**
     * Looks up the child list inside a tab's container, which is where the videos and screenshots
     * screens hold their local or cloud list.
     */
    private fun Fragment.child(id: Int) = childFragmentManager.findFragmentById(id)

    // J3: signed out, each tab shows its screen and title, cloud places ask to sign in, and the header buttons open settings and login.
    @Test
    fun tabsWhenSignedOut() {
        // Without signedIn, home starts signed out and opens on the videos tab with the local
        // list.
        val main = homeLaunchMain().get()
        val login = main.getString(R.string.login_message)
        assertTrue((main.homeContent() as ScreenRecordingFragment).child(R.id.video_fragment_container) is LocalVideoFragment)
        assertEquals(main.getString(R.string.tab_videos), main.title())

        main.homeClick(R.id.screenshotsBottomBar)
        assertTrue((main.homeContent() as ScreenshotFragment).child(R.id.screenshot_fragment_container) is LocalScreenshotFragment)
        // The screenshots title is compared as a literal, not a string resource.
        assertEquals("Screenshots", main.title())

        main.homeClick(R.id.videosIconBottomBar)
        val videos = main.homeContent() as ScreenRecordingFragment
        assertTrue(videos.child(R.id.video_fragment_container) is LocalVideoFragment)
        assertEquals(main.getString(R.string.tab_videos), main.title())
        // The list buttons are included layouts, so the clickable view is their inner R.id.button.
        videos.requireView().findViewById<View>(R.id.btn_cloud_videos).findViewById<View>(R.id.button).performClick()
        assertEquals(login, homeTakeDialogMessage())
        // The backup and user tabs also ask to sign in, and the check after the loop shows the
        // videos screen stays in place.
        for (tab in listOf(R.id.cloudIconBottomBar, R.id.usericonbottombar)) {
            main.homeClick(tab)
            assertEquals(login, homeTakeDialogMessage())
        }
        assertTrue(main.homeContent() is ScreenRecordingFragment)

        // nextStartedActivity takes started intents from a queue in order, so each read gets the
        // activity its click just started. About and the menu open SettingsActivity, while the
        // floating button opens SettingsActivityJava.
        val opened = listOf(R.id.abouticonbottombar, R.id.main_menu, R.id.settingsFloat_button, R.id.login_menu).map {
            main.homeClick(it)
            shadowOf(main).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(SettingsActivity::class.java, SettingsActivity::class.java, SettingsActivityJava::class.java,
                LoginActivity::class.java).map { it.name }, opened)

        main.homeClick(R.id.recordBottomBar)
        // filterEquals compares action, data, type, class, package and categories but not extras,
        // so the consent intent matches a freshly made one.
        val consent = main.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent()
        assertTrue(shadowOf(main).nextStartedActivityForResult.intent.filterEquals(consent))

        // Videos opened on the cloud list while signed out: local, or cloud once signed in, shows its list.
        for ((button, list) in listOf(R.id.btn_local_videos to LocalVideoFragment::class.java,
                R.id.btn_cloud_videos to CloudVideoFragment::class.java)) {
            // Asks for the cloud list while signed out, so each round first sees the login dialog.
            main.showVideosFragment(ScreenRecordingFragment.CLOUD_BTN_CLICKED)
            homeIdle()
            assertEquals(login, homeTakeDialogMessage())
            // Only the cloud round signs in; the local list needs no sign-in.
            if (button == R.id.btn_cloud_videos) {
                FirebaseAuth.getInstance().signInAnonymously()
                homeIdle()
            }
            // The videos screen is looked up again after the dialog rather than reused.
            val videos = main.homeContent() as ScreenRecordingFragment
            videos.requireView().findViewById<View>(button).findViewById<View>(R.id.button).performClick()
            homeIdle()
            assertTrue(list.isInstance(videos.child(R.id.video_fragment_container)))
        }
    }

    // J7, J13: after a rotation the videos screen holds one list, and a list whose view is made again shows its rows.
    @Test
    fun videoListsSurviveRecreatedViews() {
        // recreate mimics a rotation; the count check then makes sure restored fragments are not
        // joined by a second list.
        val controller = homeLaunchMain().recreate()
        homeIdle()
        val videos = controller.get().homeContent() as ScreenRecordingFragment
        assertEquals(1, videos.childFragmentManager.fragments.size)
        // Checks the local list, then signs in, switches to the cloud list and checks that one the
        // same way.
        remakeList(videos, R.id.rv_local_video)
        FirebaseAuth.getInstance().signInAnonymously()
        homeIdle()
        videos.requireView().findViewById<View>(R.id.btn_cloud_videos).findViewById<View>(R.id.button).performClick()
        homeIdle()
        remakeList(videos, R.id.rv_cloud_video)
    }

    /** Detaches and attaches the shown list (its view is made again, the fragment kept), as a back-stack return does. */
    private fun remakeList(videos: Fragment, listId: Int) {
        val list = videos.child(R.id.video_fragment_container)!!
        // The first wait makes sure the original view got its adapter before it is thrown away.
        waitFor { list.requireView().findViewById<RecyclerView>(listId).adapter != null }
        // commitNow runs each step at once: detach destroys the list's view and attach builds a
        // new one, while the fragment object stays.
        videos.childFragmentManager.beginTransaction().detach(list).commitNow()
        videos.childFragmentManager.beginTransaction().attach(list).commitNow()
        // The second wait checks that the new view also gets an adapter, that is, its rows.
        waitFor { list.requireView().findViewById<RecyclerView>(listId).adapter != null }
    }

    // J3: signed in, the backup and user tabs show their fragments and the videos tab reaches the cloud list.
    @Test
    fun tabsWhenSignedIn() {
        val main = homeLaunchMain(signedIn = true).get()
        main.homeClick(R.id.cloudIconBottomBar)
        assertTrue(main.homeContent() is BackupFragment)
        assertEquals(main.getString(R.string.tab_backup), main.title())
        main.homeClick(R.id.usericonbottombar)
        assertTrue(main.homeContent() is InfoFragment)
        main.homeClick(R.id.videosIconBottomBar)
        val videos = main.homeContent() as ScreenRecordingFragment
        // Signed in, the cloud button switches the child list with no dialog.
        videos.requireView().findViewById<View>(R.id.btn_cloud_videos).findViewById<View>(R.id.button).performClick()
        homeIdle()
        assertTrue(videos.child(R.id.video_fragment_container) is CloudVideoFragment)
    }

    // J3, J18: Back shows the interstitial (which reloads once dismissed), then the exit dialog, whose Yes closes home.
    @Test
    fun backShowsAdThenExitDialog() {
        val main = homeLaunchMain().get()
        val ads = main.mainViewModel.adsManager!!
        // An interstitial must already be loaded before Back.
        val ad = ads.getFullScreenAd()
        assertNotNull(ad)
        main.onBackPressed()
        homeIdle()
        // After Back the held ad is replaced by a new non-null one.
        assertNotSame(ad, ads.getFullScreenAd())
        assertNotNull(ads.getFullScreenAd())
        // The exit dialog is the latest dialog shown, and its message must be exit_message.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.exit_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button is Yes, which finishes home.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        homeIdle()
        assertTrue(main.isFinishing)
    }
}
