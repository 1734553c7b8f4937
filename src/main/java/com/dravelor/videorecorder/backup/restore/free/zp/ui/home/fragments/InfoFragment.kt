/*
 * Shows and edits the signed-in user's profile, using a MainViewModel shared with the host
 * activity. On creation it asks the model to load the profile and then reacts to the model's
 * profile states: it fills the fields, downloads the stored image through Amplify Storage into the
 * cache, and toggles the progress bar. An image tap goes through the model, which answers with a
 * PickImage state that opens the cropping picker. The picked file arrives in onActivityResult and
 * is kept until Save, which sends the trimmed username and that file back to the model.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.UserProfile
import com.github.dhaval2404.imagepicker.ImagePicker
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces.ContentTitleListener
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.AdsManager
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.Utils
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentInfoBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel.MainViewModel
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateNetwork
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateProfile
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.launch
import timber.log.Timber

class InfoFragment : Fragment() {
    /**
     * Nulled in onDestroy; the binding getter throws while it is null, so the download callback
     * checks this field before touching views.
     */
    private var _binding: FragmentInfoBinding? = null
    private val binding get() = _binding!!
    private var adsManager: AdsManager? = null
    /**
     * Stays null until a pick returns OK; Save then passes null, meaning no new image.
     */
    private var profileImage: File? = null

    /**
     * activityViewModels gives this fragment the same MainViewModel instance as its host activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        (requireActivity() as ContentTitleListener).setTitle(getString(R.string.tab_user))

        binding.layoutBtnProfileNext.button.apply {
            text = getString(R.string.save)
        }

        mainViewModel.loadUserProfileData()

        binding.ivProfile.setOnClickListener {
            // The picker is not opened here; the model must post PickImage, which the observer
            // below turns into pickImage().
            mainViewModel.pickImage()
        }

        adsManager = mainViewModel.adsManager
        // With a null adsManager from the model, no banner is requested.
        adsManager?.showBannerAd(binding.adViewContainer, requireActivity())

        binding.layoutBtnProfileNext.button.setOnClickListener {
            hideSoftKeyboard(it.windowToken)
            binding.etUsername.clearFocus()
            // An empty field or one of only spaces is rejected here; surrounding whitespace is
            // trimmed later in updateUserProfile.
            if (binding.etUsername.text.isBlank()) {
                Toast.makeText(requireContext(), "Please enter valid username", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            updateUserProfile()
        }

        // States without a handler fall into the empty else branch and change nothing.
        mainViewModel.profileUiState.observe(viewLifecycleOwner) {
            when (it) {
                is UiStateProfile.PickImage -> {
                    pickImage()
                }
                is UiStateProfile.Error -> {
                    showError()
                }
                is UiStateProfile.Loading -> {
                    loading()
                }
                is UiStateProfile.ShowProfile -> {
                    showProfile(it.userProfile)
                }
                is UiStateProfile.ProfileComplete -> {
                    profileComplete()
                }
                else -> {

                }
            }
        }

        mainViewModel.networkUiState.observe(viewLifecycleOwner) {
            when (it) {
                is UiStateNetwork.NetworkAvailable -> {
                    networkAvailable()
                }
                is UiStateNetwork.NetworkNotAvailable -> {
                    networkNotAvailable()
                }
            }
        }
        return binding.root
    }

    private fun updateUserProfile() {
        val username = binding.etUsername.text.toString()
        // Whitespace is trimmed before sending, so "  ann " is saved as "ann"; profileImage is
        // null unless a pick succeeded.
        mainViewModel.updateUserProfile(username.trim(), profileImage)
    }

    /**
     * The progress bar is left for this method to hide: directly when there is no image key,
     * otherwise only after the download succeeds or fails.
     */
    private fun showProfile(userProfile: UserProfile) {
        Timber.d("Usr profile received is: $userProfile")
        setLoginButton(true)
        setUsernameTextState(true)
        binding.textviewUserEmail.text = userProfile.phone.toString()
        binding.etUsername.setText(userProfile.username.toString())
        if (userProfile.profileImage != null) {
            Timber.d("in")
            // The storage key is also used as the file name inside the cache directory, so
            // reloading the same key rewrites the same file.
            val file = File(requireContext().cacheDir, userProfile.profileImage)
            Timber.d("Download profile image -- " + userProfile.profileImage)

            // The first lambda receives the finished download and the second the failure; both
            // touch views only through lifecycleScope.
            Amplify.Storage.downloadFile(
                userProfile.profileImage,
                file,
                {
                    if (_binding != null) {
                        // use closes the stream even if decoding throws.
                        val bmp = FileInputStream(it.file).use(BitmapFactory::decodeStream)
                        // lifecycleScope runs on the main thread and is cancelled once the
                        // fragment is destroyed, so the image and progress bar updates are routed
                        // through it rather than made directly in the callback.
                        lifecycleScope.launch {
                            binding.ivProfile.setImageBitmap(Utils.getCompressed(bmp))
                            setProgressBar(false)
                        }
                    } else {
                        Timber.d("binding is null")
                    }

                },
                {
                    lifecycleScope.launch {
                        Toast.makeText(
                            requireContext(),
                            "Unable to load profile image",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    lifecycleScope.launch {
                        setProgressBar(false)

                    }
                    // The error is only logged; the username and phone fields filled above stay
                    // shown.
                    Timber.d("image load error-- " + it)
                }
            )
        } else {
            Timber.d("image not found")
            setProgressBar(false)

        }
    }

    private fun profileComplete() {
        // Save success undoes loading(): it hides the progress bar, calls setLoginButton(true) and
        // returns focus to the username field.
        setProgressBar(false)
        setLoginButton(true)
        setUsernameTextState(true)
        Toast.makeText(requireContext(), "Profile Updated", Toast.LENGTH_SHORT).show()
    }

    private fun showError() {
        // Uses the same reset as profileComplete, so the user can edit the name and save again.
        setProgressBar(false)
        setLoginButton(true)
        setUsernameTextState(true)
        Toast.makeText(requireContext(), "Some error occurred, Please try again", Toast.LENGTH_SHORT)
            .show()
    }

    private fun pickImage() {
        // Passing the fragment makes the picker's result come back to this fragment's
        // onActivityResult.
        ImagePicker.with(this)
            .cropSquare()   //Crop square image
            .start()
    }

    private fun networkAvailable() {

    }

    private fun networkNotAvailable() {

    }

    private fun setLoginButton(enable: Boolean) {

    }

    private fun setUsernameTextState(state: Boolean) {
        // Only true acts, by focusing the username field; false leaves focus as it is.
        if (state) {
            requestFocus(binding.etUsername)
        }
    }

    private fun requestFocus(view: View) {
        // The keyboard is forced visible only when the field actually took focus.
        if (view.requestFocus()) {
            requireActivity().window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    private fun setProgressBar(show: Boolean) {
        if (show) {
            // INVISIBLE rather than GONE keeps the bar's space, so nearby views do not shift when
            // it hides.
            binding.pbLoadingLogin.pbLoadingLogin.visibility = View.VISIBLE
        } else
            binding.pbLoadingLogin.pbLoadingLogin.visibility = View.INVISIBLE
    }

    private fun hideSoftKeyboard(windowToken: IBinder) {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // If the fragment is detached, activity is null, no manager is found and nothing happens.
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }


    private fun loading() {
        // Loading only shows the bar; profileComplete, showError or showProfile hide it again.
        setProgressBar(true)
        setLoginButton(false)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes get only the super call.
        if (requestCode == ImagePicker.REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The preview is shown from the returned URI, while the File from getFile is
                    // what Save uploads.
                    val fileUri = data?.data
                    binding.ivProfile.setImageURI(fileUri)

                    //File of the picked image
                    profileImage = ImagePicker.getFile(data)
                }
                ImagePicker.RESULT_ERROR -> {
                    Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT)
                        .show()
                }
                else -> {
                    // Any result other than OK or the picker's error lands here; a plain cancel,
                    // RESULT_CANCELED (0), shows "Task Cancelled-0".
                    Toast.makeText(requireContext(), "Task Cancelled-$resultCode", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The download callback relies on this null to skip view updates once the fragment is
        // gone.
        _binding = null
    }
}
