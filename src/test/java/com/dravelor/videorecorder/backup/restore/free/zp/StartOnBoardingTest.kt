/*
 * Drives the onboarding screen under Robolectric with frames paused, so the page timer and
 * progress bar advance only as the test moves the main looper's clock with idleFor. The activity
 * and its views are lazy, so they are built on first use inside a test, after setUp has paused the
 * choreographer. One test lets the three pages turn by time, checking the bar, the selected dot,
 * the headers and the Get started button, then steps back and forward by hand. Both tests end in
 * assertOpensHome, which checks that MainActivity starts, onboarding finishes and the onboarding
 * flag is stored.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.PreferencesManager
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.onboarding.OnBoardingActivity
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class StartOnBoardingTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val activity by lazy { Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get() }
    private val pager by lazy { activity.findViewById<ViewPager>(R.id.pager_introduction) }
    private val progress by lazy { activity.findViewById<LinearProgressIndicator>(R.id.ob_progress) }
    private val getStarted by lazy { activity.findViewById<View>(R.id.layout_btn_get_started) }

    @Before
    fun setUp() {
        // Frames run only as the test moves the clock, so the page timers follow idleFor.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Returns the index of the one dot whose drawable came from the selected resource; single
     * fails if none or more than one dot is selected.
     */
    private fun selectedDot(): Int {
        val dots = activity.findViewById<LinearLayout>(R.id.viewPagerCountDots)
        assertEquals(3, dots.childCount)
        return (0 until 3).single {
            shadowOf((dots.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.selected_item_dot
        }
    }

    /**
     * Reads only the pages the ViewPager currently holds as children, not every page of the
     * adapter, which is why the last header is checked with "in" rather than by index.
     */
    private fun headers() = (0 until pager.childCount).map {
        pager.getChildAt(it).findViewById<TextView>(R.id.tv_onboarding_header).text.toString()
    }

    /**
     * Clicking must start MainActivity, finish onboarding and set the stored flag that StartTest
     * relies on to skip onboarding on later runs.
     */
    private fun assertOpensHome(button: View) {
        button.performClick()
        looper.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(PreferencesManager(activity).onBoardingState)
    }

    // J2: three pages; the bar fills over 3 s and turns the page, the dots follow, and Get started shows on the last page.
    @Test
    fun pagesAdvanceToGetStarted() {
        assertEquals(3, pager.adapter!!.count)
        // A short step lets the first frames run, so the first page, its dot and the hidden button
        // are in place before they are checked.
        looper.idleFor(Duration.ofMillis(20))
        assertEquals(activity.getString(R.string.ob_header1), headers()[0])
        assertEquals(0, selectedDot())
        assertEquals(View.INVISIBLE, getStarted.visibility)
        // Halfway through a 3 s page the bar should be near half full; the 40 to 60 range leaves
        // room for frame timing.
        looper.idleFor(Duration.ofMillis(1500))
        assertTrue(progress.progress in 40..60)
        // 1500 + 1600 = 3100 ms passes the 3 s mark, so the page turns and the bar restarts near
        // zero.
        looper.idleFor(Duration.ofMillis(1600))
        assertEquals(1, pager.currentItem)
        assertEquals(1, selectedDot())
        assertTrue(progress.progress < 10)
        // One more full period reaches the last page, where the bar hides and Get started appears.
        looper.idleFor(Duration.ofMillis(3100))
        assertEquals(2, pager.currentItem)
        assertEquals(2, selectedDot())
        assertTrue(activity.getString(R.string.ob_header3) in headers())
        assertEquals(View.INVISIBLE, progress.visibility)
        assertEquals(View.VISIBLE, getStarted.visibility)
        // A further period on the last page must not move past it.
        looper.idleFor(Duration.ofMillis(3100))
        assertEquals(2, pager.currentItem)
        // Back from the last page hides Get started and shows the bar again.
        pager.currentItem = 1
        // Moving back by hand needs time for frames to run before the visibility change shows.
        looper.idleFor(Duration.ofMillis(1500))
        assertEquals(View.INVISIBLE, getStarted.visibility)
        assertEquals(View.VISIBLE, progress.visibility)
        pager.currentItem = 2
        // Back on the last page, the wait lets the button show again before it is clicked.
        looper.idleFor(Duration.ofMillis(600))
        assertOpensHome(getStarted.findViewById(R.id.button))
    }

    // J2: Skip opens the home screen, finishes onboarding and records it.
    @Test
    fun skipOpensHome() {
        assertOpensHome(activity.findViewById(R.id.btn_skip_ob))
    }
}
