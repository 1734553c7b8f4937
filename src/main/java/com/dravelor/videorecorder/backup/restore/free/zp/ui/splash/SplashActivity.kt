/*
 * Launch screen with one button that picks the next screen from the stored onboarding flag and
 * then closes itself. onCreate binds the layout, hides the included loading view, fills in the
 * version and button text, and wires the click. startNextActivity reads PreferencesManager at tap
 * time, not at creation, so the flag's current value decides.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dravelor.videorecorder.backup.restore.free.zp.BaseActivity
import com.dravelor.videorecorder.backup.restore.free.zp.BuildConfig
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.PreferencesManager
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.ActivitySplashBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.onboarding.OnBoardingActivity

/**
 * The launcher: shows the version, and Next opens onboarding on the first run, MainActivity after.
 */
class SplashActivity : BaseActivity() {

    /**
     * Lazy, so the layout is inflated on first use in onCreate, once layoutInflater is available.
     */
    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The included loading view is hidden and nothing shown here makes it visible again.
        binding.pbAddLoading.root.visibility = View.GONE
        binding.txtVersion.text = getString(R.string.splash_version, BuildConfig.VERSION_NAME)
        binding.layoutBtnSplashNext.button.text = getString(R.string.splash_next)
        binding.layoutBtnSplashNext.button.setOnClickListener { startNextActivity() }
    }

    private fun startNextActivity() {
        // A true onBoardingState goes to MainActivity and false goes to OnBoardingActivity; a
        // fresh PreferencesManager is made on each tap.
        val next = if (PreferencesManager(this).onBoardingState) MainActivity::class.java
        else OnBoardingActivity::class.java
        startActivity(Intent(this, next))
        // Back from the next screen leaves the app instead of returning here.
        finish()
    }
}
