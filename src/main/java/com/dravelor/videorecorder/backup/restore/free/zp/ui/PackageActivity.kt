package com.dravelor.videorecorder.backup.restore.free.zp.ui

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageListResult
import com.google.firebase.auth.FirebaseAuth
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.ActivityPackageBinding
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

class PackageActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityPackageBinding.inflate(layoutInflater) }
    private var loggedInUser: LoggedInUser? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        loadUserDetail()

        binding.run {

            btnPackageDetails.setOnClickListener {

                    Amplify.Storage.list("/",
                        { result: StorageListResult -> Timber.d("Called success--" + result.items) },
                        { error: StorageException -> Timber.d("Called failure") }
                    );

            }
        }

    }


    private fun loadUserDetail() {
        // When offline, nothing is fetched and the progress bar stays as laid out.
        if (!checkNetworkIsConnectedOrNot()) {
            return
        }

        Timber.d("Checking user details")
        // Fetches only when no user is held in LoggedInUser.user.
        if (LoggedInUser.user == null) {
            binding.pbLoading.visibility = View.VISIBLE
            val auth = FirebaseAuth.getInstance()
            // Precondition: a Firebase user must be signed in, or the !! throws. Passing true
            // forces a fresh token from the server instead of a cached one.
            auth.currentUser!!.getIdToken(true).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val idToken = task.result?.token
                }

            }

        }

    }



    private fun checkNetworkIsConnectedOrNot(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // True only when an active network exists and is connected or connecting.
        return !(cm.activeNetworkInfo == null || !cm.activeNetworkInfo!!.isConnectedOrConnecting)
    }
}
