/*
 * Shows the signed-in user's package name and how much cloud space they have used against its
 * quota. On create, loadUserDetail runs only when a network is up. It uses the user cached in
 * LoggedInUser when present. Otherwise it shows a progress bar and waits for MainViewModel's
 * profile state, and once the profile loads, showPackageDetail fills the text and hides the bar.
 * The button lists the storage root through Amplify and only logs the outcome.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui

import android.net.ConnectivityManager
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageListResult
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.ActivityPackageBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel.MainViewModel
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateProfile
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

class PackageActivity : AppCompatActivity() {

    private val binding by lazy { ActivityPackageBinding.inflate(layoutInflater) }
    private var loggedInUser: LoggedInUser? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        loadUserDetail()

        binding.run {

            btnPackageDetails.setOnClickListener {

                    // Lists items under "/" in Amplify storage; both callbacks only write to the
                    // log, so nothing on screen changes from this call.
                    Amplify.Storage.list("/",
                        { result: StorageListResult -> Timber.d("Called success--" + result.items) },
                        { error: StorageException -> Timber.d("Called failure") }
                    );

            }
        }

    }


    private fun loadUserDetail() {
        // With no network the method returns before touching any view, so the progress bar and
        // package text stay as the layout sets them.
        if (!checkNetworkIsConnectedOrNot()) {
            return
        }

        Timber.d("Checking user details")
        val user = LoggedInUser.user
        if (user == null) {
            binding.pbLoading.visibility = View.VISIBLE
            // Precondition: a Firebase user must be signed in. The sign-in loads the user, its
            // package and the space used into LoggedInUser before the profile is shown.
            val mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
            // The observer reads the user from LoggedInUser, not from the state; if that is still
            // null on ShowProfile, nothing is shown and the progress bar stays visible.
            mainViewModel.profileUiState.observe(this) { state ->
                if (state is UiStateProfile.ShowProfile) LoggedInUser.user?.let { showPackageDetail(it) }
                if (state is UiStateProfile.Error) binding.pbLoading.visibility = View.GONE
            }
            mainViewModel.loadUserProfileData()
        } else {
            showPackageDetail(user)
        }

    }

    /**
     * show the user's package and the cloud space used against its quota
     */
    private fun showPackageDetail(user: LoggedInUser.User) {
        // Both values are treated as byte counts, so 1500000 shows as roughly 1.5 MB.
        val used = Formatter.formatShortFileSize(this, user.userOccupiedSpace.toLong())
        val quota = Formatter.formatShortFileSize(this, user.userPackage.quota.toLong())
        binding.tvPackageDetail.text = getString(R.string.package_detail, user.userPackage.name, used, quota)
        binding.pbLoading.visibility = View.GONE
    }



    private fun checkNetworkIsConnectedOrNot(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // True only when an active network exists and reports connected or connecting; the null
        // check runs first, so the !! cannot throw.
        return !(cm.activeNetworkInfo == null || !cm.activeNetworkInfo!!.isConnectedOrConnecting)
    }
}
