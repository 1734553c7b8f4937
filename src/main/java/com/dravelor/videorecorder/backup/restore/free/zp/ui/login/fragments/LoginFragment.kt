/*
 * Runs a phone-number login screen that accepts only US numbers and passes them to a view model
 * shared across the activity. The view model answers through two LiveData streams that this
 * fragment observes. A send request comes back as SendOtpToPhoneNumber, which starts Firebase
 * phone verification. The Firebase callbacks report back to the view model, whose OtpSent,
 * PhoneVerificationComplete or Error states then drive navigation or error toasts. Network states
 * turn the login button on or off and show or hide an error dialog.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login.fragments

import android.app.Activity
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.NetworkManager
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentLoginBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.LoginViewModel
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateNetwork
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStatePhoneVerification
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LoginFragment : Fragment() {
    /**
     * Scoped to the activity, so the phone number and states set here live in the same instance
     * that other fragments of this activity get.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    private val firebaseAuth by lazy { FirebaseAuth.getInstance() }
    private lateinit var verificationCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
    /**
     * Built once per fragment instance in onCreate, so it survives view re-creation; it is
     * dismissed only in onDestroy.
     */
    private var networkErrorDialog: AlertDialog? = null
    private var isNetworkAvailable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkErrorDialog = NetworkManager.getNetworkErrorDialog(requireContext())
    }

    /**
     * Assigned in onCreateView; every helper below that touches views runs only after that.
     */
    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        binding.layoutBtnLogin.button.text = getString(R.string.login)


        // Linking the edit text lets the picker join its selected country code with the typed
        // digits, which fullNumberWithPlus returns later.
        binding.ccp.registerCarrierNumberEditText(binding.etPhoneNo)
        // Does a one-off check first, then keeps listening; both results arrive through
        // uiStateNetwork, observed below.
        loginViewModel.checkNetworkState()
        loginViewModel.listenToNetworkConnectionChanges()
        // Only country code "1" goes on, so a picker set to 44 shows the toast and sends nothing.
        binding.layoutBtnLogin.button.setOnClickListener { button ->

            if (binding.ccp.selectedCountryCode == "1") {
                binding.tvError.text = ""
                // Disables the button against repeat sends; showError and invalidPhoneNumber
                // enable it again.
                setLoginButton(false)
                setPhoneNoTextState(false)

                hideSoftKeyboard(button.windowToken)

                // With code 1 selected, this is "+1" followed by the typed digits.
                val phoneNo = binding.ccp.fullNumberWithPlus
                // Kept on the shared view model as well as passed to sendOtpToPhone.
                loginViewModel.phoneNumber = phoneNo
                loginViewModel.sendOtpToPhone(phoneNumber = phoneNo)
            } else {
                Toast.makeText(
                    context,
                    "Please enter valid USA phone number",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Bound to viewLifecycleOwner, so the observer goes away with the view. LiveData hands the
        // latest state to a new observer, which is why the navigation handlers reset state first.
        loginViewModel.uiStatePhoneVerification.observe(viewLifecycleOwner) { state ->
            if (state == UiStatePhoneVerification.Loading) {
                loading()
            } else if (state == UiStatePhoneVerification.InvalidPhoneNumber) {
                invalidPhoneNumber()
            } else if (state is UiStatePhoneVerification.SendOtpToPhoneNumber) {
                // The view model hands the start of verification back here because
                // PhoneAuthOptions needs the hosting activity.
                sendOtpToPhoneNumber(state.phoneNumber)
            } else if (state is UiStatePhoneVerification.Error) {
                showError(state.e)
            } else if (state is UiStatePhoneVerification.PhoneVerificationComplete) {
                phoneVerificationComplete(state.credential)
            } else if (state == UiStatePhoneVerification.OtpSent) {
                otpSent()
            }
        }
        loginViewModel.uiStateNetwork.observe(viewLifecycleOwner) { state ->

            if (state == UiStateNetwork.NetworkAvailable) {
                networkAvailable()
            } else if (state == UiStateNetwork.NetworkNotAvailable) {
                networkNotAvailable()
            }
        }


        return binding.root
    }

    private fun setPhoneNoTextState(isEnable: Boolean) {
    }

    private fun setProgressBar(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps the spinner's layout space, so the screen does not
        // shift.
        if (isLoading) binding.pbLoadingLogin.pbLoadingLogin.visibility = View.VISIBLE
        else binding.pbLoadingLogin.pbLoadingLogin.visibility = View.INVISIBLE
    }

    private fun hideSoftKeyboard(windowToken: IBinder) {
        // If the fragment has no activity, imm is null and hiding is skipped.
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun networkNotAvailable() {
        isNetworkAvailable = false
        setLoginButton(false)
        // The isShowing check stops show from being called on an already visible dialog.
        if (!(networkErrorDialog!!.isShowing)) networkErrorDialog?.show()
    }

    private fun networkAvailable() {
        isNetworkAvailable = true
        // hide keeps the dialog object, so networkNotAvailable can show the same instance again.
        if (networkErrorDialog!!.isShowing) networkErrorDialog?.hide()
        setLoginButton(true)
    }

    private fun otpSent() {
        setProgressBar(false)
        // Clear the code screen's state from an earlier attempt before navigating. OtpSent stays
        // for the code screen, which starts its countdown from it and then resets it, so coming
        // back to this screen does not fire the OTP navigation again.
        loginViewModel.resetOtpUiState()
        findNavController().navigate(R.id.action_loginFragment_to_otpFragment)
    }

    private fun phoneVerificationComplete(credential: PhoneAuthCredential) {
        setProgressBar(false)
        // Clears the stored PhoneVerificationComplete so that re-creating this view does not
        // navigate to the profile a second time.
        loginViewModel.resetPhoneVerificationUiState()
        findNavController().navigate(R.id.action_loginFragment_to_profileFragment)
    }

    /**
     * Enables again the inputs the click handler disabled so the user can retry, then picks the
     * toast by exception type.
     */
    private fun showError(e: Exception) {
        setProgressBar(false)
        setLoginButton(true)
        setPhoneNoTextState(true)
        if (e is FirebaseAuthInvalidCredentialsException) {
            Toast.makeText(
                requireContext(),
                getString(R.string.phone_verification_error_invalid_request), Toast.LENGTH_SHORT
            ).show()
        } else if (e is FirebaseTooManyRequestsException) {

            //quota over error. try again after some time
            Toast.makeText(
                requireContext(),
                getString(R.string.phone_verification_error_sms_quota), Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.phone_verification_error_general), Toast.LENGTH_SHORT
            ).show()
        }
        // Logged whichever of the three toasts was shown.
        Timber.d(e)

    }

    private fun invalidPhoneNumber() {
        // Only the button is enabled again; the progress bar is left as it is.
        setLoginButton(true)
        Toast.makeText(requireContext(), getString(R.string.invalid_phone_no), Toast.LENGTH_SHORT)
            .show()
    }

    private fun loading() {
        setProgressBar(true)
    }

    private fun setLoginButton(isEnabled: Boolean) {
        binding.layoutBtnLogin.button.apply {
            setEnabled(isEnabled)
        }
    }

    private fun sendOtpToPhoneNumber(phoneNumber: String) {
        // A new callback object is made for each request. Each callback only forwards to the view
        // model, which turns it into a state observed above. onVerificationCompleted can fire
        // without the user typing a code, and that leads straight to the profile screen.
        verificationCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                loginViewModel.onVerificationCompleted(credential = credential)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                loginViewModel.onVerificationFailed(e)
            }

            override fun onCodeSent(
                verification: String,
                resendingToken: PhoneAuthProvider.ForceResendingToken
            ) {
                super.onCodeSent(verification, resendingToken)
                loginViewModel.onCodeSent(verification = verification, token = resendingToken)
            }
        }
        // The 60-second timeout limits how long Firebase waits for automatic code retrieval.
        // setActivity ties the verification flow to the hosting activity.
        val options = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(requireActivity())
            .setCallbacks(verificationCallbacks)
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed at fragment destroy rather than view destroy, matching its creation in
        // onCreate.
        networkErrorDialog?.dismiss()
    }


}
