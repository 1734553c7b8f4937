/*
 * Checks the start-up route from the manifest's launcher activity: the splash screen shows the
 * build's version and a Next button, and Next finishes the splash and starts either onboarding or
 * home. The helper starts the splash from the real launch intent, clicks Next, runs the main
 * looper so the click's work completes, and returns the class name of the started activity. The
 * two tests differ only in whether the onboarding flag is stored before launch.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.PreferencesManager
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.onboarding.OnBoardingActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher as Android does and clicks Next; returns the next screen's class. */
    private fun startAndClickNext(): String {
        // Resolved from the manifest as the launcher would resolve it; the !! fails the test if
        // the package has no launch entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals("Version ${BuildConfig.VERSION_NAME}", splash.findViewById<TextView>(R.id.txtVersion).text.toString())
        // The Next button is a shared layout included under its own id, so the TextView is found
        // by the inner id button.
        val next = splash.findViewById<View>(R.id.layout_btn_splash_next).findViewById<TextView>(R.id.button)
        assertEquals(app.getString(R.string.splash_next), next.text.toString())
        next.performClick()
        // Idling runs any work the click posted, so the finish and the start of the next activity
        // have happened before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    // J1: the launcher shows its version and Next; Next opens onboarding on the first run.
    @Test
    fun firstRunOpensOnboarding() {
        assertEquals(OnBoardingActivity::class.java.name, startAndClickNext())
    }

    // J1: once onboarding is recorded, Next opens the home screen.
    @Test
    fun laterRunsOpenHome() {
        // Setting the flag before the splash exists makes Next pick the home screen instead of
        // onboarding.
        PreferencesManager(app).onBoardingState = true
        assertEquals(MainActivity::class.java.name, startAndClickNext())
    }
}
