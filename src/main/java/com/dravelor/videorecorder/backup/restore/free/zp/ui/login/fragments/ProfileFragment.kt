/*
 * Shows and edits a user's profile, made of a username and an optional picture, through the
 * activity-scoped LoginViewModel. The fragment reacts to the model's UiStateProfile stream:
 * Loading shows the progress bar, ShowProfile fills the form and downloads the stored picture with
 * Amplify Storage, PickImage opens a square-cropping picker, and ProfileComplete opens
 * MainActivity. A picked file comes back through onActivityResult and is kept in profileImage.
 * When Next is tapped, that file and the entered name go to saveUserData. For a user who is not
 * new, loading starts as soon as the view is created.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.UserProfile
import com.github.dhaval2404.imagepicker.ImagePicker
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentProfileBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.LoginViewModel
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateProfile
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.FileInputStream

class ProfileFragment : Fragment() {
    /**
     * Because the model is scoped to the host activity, other fragments of that activity share it,
     * and it outlives this fragment's view.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * The binding is inflated once on first access and kept for the fragment's lifetime, so a
     * recreated view reuses the same binding and its listeners.
     */
    private val binding: FragmentProfileBinding by lazy {
        FragmentProfileBinding.inflate(layoutInflater)
    }
    private lateinit var userName: String
    /**
     * Holds the last cropped picture the picker returned; it stays null if nothing was picked, and
     * saveUserData then receives null.
     */
    private var profileImage: File? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.layoutBtnProfileNext.button.text = getString(R.string.next)

        // Only existing users load stored data; a new user starts with an empty form.
        if (!loginViewModel.isNewUser) {
            Timber.d("UserInfo-${loginViewModel.isNewUser}")
            loginViewModel.loadUserData()
            setSaveButtonState(show = false)
        }
        // Tapping the picture does not open the picker here; the picker opens when the model
        // answers with PickImage.
        binding.ivProfile.setOnClickListener {
            loginViewModel.pickImageFromGallery()
        }

        binding.apply {
            layoutBtnProfileNext.button.setOnClickListener {
                if (etUsername.text.isBlank()) {
                    Toast.makeText(requireContext(), "Please enter valid username", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // A name of only spaces counts as empty; the saved name is trimmed.
                    userName = etUsername.text.toString().trim()
                    setSaveButtonState(show = false)
                    loginViewModel.saveUserData(userName, profileImage)
                }

            }
        }

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        loginViewModel.uiStateProfile.observe(viewLifecycleOwner) { uiState ->


            when (uiState) {
                UiStateProfile.Error -> showError()
                is UiStateProfile.ShowProfile -> showProfileData(uiState.userProfile)
                UiStateProfile.PickImage -> pickImage()
                UiStateProfile.ProfileComplete -> gotoNextScreen()
                UiStateProfile.Loading -> loading()
                UiStateProfile.Reset -> {}
            }

        }


        return binding.root
    }

    private fun setSaveButtonState(show: Boolean) {
    }

    private fun showError() {
        setProgressBar(show = false)
        Toast.makeText(
            requireContext(),
            "Unable to load data, Please try again",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Every branch ends by hiding the progress bar: on download success, on download failure, or
     * at once when there is no image key.
     */
    private fun showProfileData(userProfile: UserProfile) {
        setSaveButtonState(show = true)
        binding.etUsername.setText(userProfile.username!!)
        if (userProfile.profileImage != null) {
            // The storage key also serves as the cache file name, so key "a.jpg" is saved to
            // cacheDir/a.jpg.
            val profileImage = File(requireContext().cacheDir, userProfile.profileImage)
            Amplify.Storage.downloadFile(
                userProfile.profileImage,
                profileImage,
                {
                    // The stream is decoded inside the callback and closed by use; lifecycleScope
                    // then runs the view updates on the main thread and drops them once the
                    // fragment is destroyed.
                    val bitmap = FileInputStream(it.file).use { stream -> BitmapFactory.decodeStream(stream) }
                    lifecycleScope.launch {
                        binding.ivProfile.setImageBitmap(bitmap)
                        setProgressBar(show = false)
                    }

                }
                , {
                    lifecycleScope.launch {
                        Toast.makeText(
                            requireContext(),
                            "Unable to load profile image",
                            Toast.LENGTH_SHORT
                        ).show()
                        setProgressBar(show = false)
                    }
                }
            )
        } else {
            setProgressBar(show = false)
        }

    }

    private fun gotoNextScreen() {
        setProgressBar(show = false)
        gotoHomeScreen()
    }

    private fun gotoHomeScreen() {
        // Reuses the Intent held by MainActivity and points it at that class with this fragment's
        // context.
        val intent = MainActivity.intent.apply {
            setClass(requireContext(), MainActivity::class.java)
        }
        startActivity(intent)
        // Finishing the host activity takes the login screens off the back stack, so Back from
        // home does not return here.
        requireActivity().finish()
    }

    /**
     * INVISIBLE, unlike GONE, keeps the bar's space in the layout, so the other views do not shift
     * when it toggles.
     */
    internal fun setProgressBar(show: Boolean) {
        binding.pbLoadingLogin.pbLoadingLogin.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun loading() {
        setProgressBar(show = true)
    }

    private fun pickImage() {
        ImagePicker.with(this)
            .cropSquare()
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 2404 is the request code used by the image picker
        if (requestCode == ImagePicker.REQUEST_CODE) {
            val fileUri = data?.data
            when (resultCode) {
                Activity.RESULT_OK -> {
                    binding.ivProfile.setImageURI(fileUri)
                    Timber.d("File uri " + fileUri)
                    // The preview is set from the URI, but the file taken from the picker is what
                    // the next save uploads.
                    profileImage = ImagePicker.getFile(data)!!

                }

                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(
                        requireContext(),
                        ImagePicker.getError(data),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {
                    // The result code is appended to the text, so a cancel (RESULT_CANCELED, 0)
                    // shows "Task Cancelled-0".
                    Toast.makeText(
                        requireContext(),
                        "Task Cancelled-" + resultCode,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
