/*
 * Checks ad placement on the signed-in home screen. It looks at the banner containers on home and
 * on the user tab, and at the interstitial held by the view model's ads manager before and after
 * each backup card tap.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.view.View
import android.widget.FrameLayout
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.InfoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.CloudVideoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.LocalVideoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.ScreenRecordingFragment
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeAdsTest {

    /**
     * A banner counts as shown only when the container is visible and holds exactly one child, an
     * AdView.
     */
    private fun FrameLayout.showsBanner() = visibility == View.VISIBLE && childCount == 1 && getChildAt(0) is AdView

    // J18: banners on home and profile; each backup video card shows the interstitial (reloaded once dismissed) and opens its list.
    @Test
    fun bannersAndBackupCardInterstitials() {
        val main = homeLaunchMain(signedIn = true).get()
        assertTrue(main.findViewById<FrameLayout>(R.id.ad_view_container).showsBanner())
        val ads = main.mainViewModel.adsManager!!
        for ((card, list) in listOf(R.id.card_local_video to LocalVideoFragment::class.java, R.id.card_cloud_video to CloudVideoFragment::class.java)) {
            // Each round goes back to the backup tab, because the previous card tap replaced the
            // content with the videos screen.
            main.homeClick(R.id.cloudIconBottomBar)
            val ad = ads.getFullScreenAd()
            assertNotNull(ad)
            main.homeContent()!!.requireView().findViewById<View>(card).performClick()
            homeIdle()
            // The held ad must change yet stay non-null, meaning the tap used it and a new one was
            // loaded.
            assertNotSame(ad, ads.getFullScreenAd())
            assertNotNull(ads.getFullScreenAd())
            val videos = main.homeContent() as ScreenRecordingFragment
            // The tapped card decides which list sits in the videos screen's child container.
            assertTrue(list.isInstance(videos.childFragmentManager.findFragmentById(R.id.video_fragment_container)))
        }
        main.homeClick(R.id.usericonbottombar)
        val info = main.homeContent() as InfoFragment
        assertTrue(info.requireView().findViewById<FrameLayout>(R.id.ad_view_container).showsBanner())
    }
}
