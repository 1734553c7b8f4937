/*
 * Runs the one-time-code step of phone login and links the signed-in Firebase user to an AWS
 * Cognito identity. The fragment observes two LiveData states on the activity-scoped
 * LoginViewModel and answers each state with view changes, toasts or navigation. When the user
 * taps verify, the view model answers with VerifyOtp; the fragment then builds a phone credential,
 * signs in to Firebase, fetches a fresh ID token and hands it to Cognito federated sign-in.
 * Failures at any stage go back through otpVerificationFailed, and a resend reuses the view
 * model's phone number and resend token.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.core.Amplify
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentOtpBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.LoginViewModel
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateOtpVerification
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStatePhoneVerification
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The view model is scoped to the activity, so the phone number, resend token and timer state are
 * shared with the other login screens and survive this fragment's view being recreated.
 */
class OtpFragment : Fragment() {
    private val loginViewModel by activityViewModels<LoginViewModel>()
    private lateinit var binding: FragmentOtpBinding
    /**
     * Assigned only in onCreateView, so resendOtp and signIn must not run before the view exists
     * or the lateinit access throws.
     */
    lateinit var firebaseAuth: FirebaseAuth

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new binding is created each time the view is recreated, and every helper below writes
        // through whichever binding is current.
        binding = FragmentOtpBinding.inflate(inflater, container, false)
        firebaseAuth = FirebaseAuth.getInstance()

        binding.buttonVerifyOtp.button.setText(getString(R.string.verify))

        binding.textViewSubtitleOtpAuth.setText(
            getString(
                R.string.otp_auth_subtitle,
                loginViewModel.phoneNumber
            )
        )

        // A tap clears the old error and disables the button. Only invalidOtp, otpError and
        // showError turn the button back on, so a second tap cannot start a parallel verification.
        binding.buttonVerifyOtp.button.setOnClickListener {
            binding.tvError.setText("")
            setOtpTextState(false)
            setOtpVerifyButton(false)
            loginViewModel.verifyOtp(binding.otpEditText.text.toString())
        }

        // The observer is tied to the view lifecycle, and LiveData hands its latest value to each
        // new observer, so a state still held when the view is recreated is handled again; the
        // reset calls below exist because of this.
        loginViewModel.uiStateOtpVerification.observe(viewLifecycleOwner, Observer {
            when (it) {
                is UiStateOtpVerification.VerifyOtp -> {
                    // VerifyOtp starts the whole chain: credential, then Firebase sign-in, then
                    // Cognito federation.
                    verifyOtp(it.otpVerificationId, it.otpNumber)
                }
                UiStateOtpVerification.InvalidOtp -> {
                    invalidOtp()
                }
                UiStateOtpVerification.Loading -> loading()
                UiStateOtpVerification.OtpError -> otpError()
                is UiStateOtpVerification.OtpCountDownTime -> showCountDownTimer(it.time)
                UiStateOtpVerification.OtpCountDownTimeComplete -> countDownComplete()
                UiStateOtpVerification.UserCheckComplete -> moveToNextScreen()
                UiStateOtpVerification.ResendOTPCode -> resendOtp()
                UiStateOtpVerification.Reset -> {
                }
                is UiStateOtpVerification.OtpVerificationSuccessful -> verificationComplete()
                else -> {
                    //Do Nothing
                }
            }
        })
        // Besides any states set elsewhere, these states are fed by the Firebase callbacks built
        // in resendOtp.
        loginViewModel.uiStatePhoneVerification
            .observe(viewLifecycleOwner, Observer { uiState ->
                when (uiState) {
                    is UiStatePhoneVerification.Error -> showError(uiState.e)
                    UiStatePhoneVerification.Loading -> loading()
                    UiStatePhoneVerification.OtpSent -> otpSent()
                    is UiStatePhoneVerification.PhoneVerificationComplete -> phoneVerificationComplete()
                    UiStatePhoneVerification.Reset -> {
                        //No code here
                    }
                    else -> {}

                }
            })

        return binding.root
    }

    /**
     * INVISIBLE keeps the bar's layout space, so the surrounding views do not shift while it
     * toggles.
     */
    private fun setProgressBar(show: Boolean) {
        if (show) {
            binding.pbLoadingLogin.pbLoadingLogin.visibility = View.VISIBLE
        } else {
            binding.pbLoadingLogin.pbLoadingLogin.visibility = View.INVISIBLE
        }
    }

    private fun setOtpVerifyButton(enable: Boolean) {
        binding.buttonVerifyOtp.button.isEnabled = enable
    }

    private fun setOtpTextState(state: Boolean){
    }

    private fun verificationComplete() {
    }

    /**
     * The phone state is reset before navigating, so the replayed PhoneVerificationComplete value
     * cannot trigger the same navigation a second time.
     */
    private fun phoneVerificationComplete() {
        setProgressBar(false)
        loginViewModel.resetPhoneVerificationUiState()
        findNavController().navigate(R.id.action_otpFragment_to_profileFragment)
    }

    private fun otpSent() {
        //Start Timer here
        Toast.makeText(requireContext(), "OTP has been sent", Toast.LENGTH_SHORT).show()
        // The guard keeps a repeated OtpSent, for example after a resend, from restarting a
        // countdown that is still running.
        if (!loginViewModel.countTimerRunning) loginViewModel.startCountDownTimer()
        // OtpSent is taken now; resetting it keeps the phone screen from navigating here again
        // when Back recreates its view.
        loginViewModel.resetPhoneVerificationUiState()
    }

    /**
     * The button is re-enabled so the user can retry. The toast separates a rejected request, an
     * exhausted SMS quota and any other Firebase failure.
     */
    private fun showError(e: FirebaseException) {
        // Update UI
        setProgressBar(false)
        setOtpVerifyButton(true)
        if (e is FirebaseAuthInvalidCredentialsException) {
            // Invalid request
            Toast.makeText(requireContext(), getString(R.string.phone_verification_error_invalid_request), Toast.LENGTH_SHORT).show()
        } else if (e is FirebaseTooManyRequestsException) {
            // The SMS quota for the project has been exceeded
            Toast.makeText(requireContext(), getString(R.string.phone_verification_error_sms_quota), Toast.LENGTH_SHORT).show()

        } else {
            Toast.makeText(requireContext(), getString(R.string.phone_verification_error_general), Toast.LENGTH_SHORT).show()
        }
        Timber.d(e)
    }


    /**
     * Every callback only forwards to the view model, which turns the result into the
     * phone-verification states observed in onCreateView.
     */
    private fun resendOtp(){
        val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                //After verification is succesful
                loginViewModel.onVerificationCompleted(credential)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                //After verification fails
                loginViewModel.onVerificationFailed(e)
            }

            override fun onCodeSent(
                verification: String,
                resendingToken: PhoneAuthProvider.ForceResendingToken
            ) {
                super.onCodeSent(verification, resendingToken)
                //When OTP code is sent
                loginViewModel.onCodeSent(verification, resendingToken)
            }
        }
        // The token from the earlier send is passed along so that Firebase sends a new SMS for the
        // same number. The 60-second timeout bounds how long Firebase waits on this request.
        val options = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(loginViewModel.phoneNumber)       // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(requireActivity())                 // Activity (for callback binding)
            .setCallbacks(callbacks)          // OnVerificationStateChangedCallbacks
            .setForceResendingToken(loginViewModel.resendToken)
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)

    }

    /**
     * The timer is cancelled and the ticker cleared so that no countdown ticks keep arriving after
     * the screen has been left.
     */
    private fun moveToNextScreen() {
        setProgressBar(false)
        binding.textViewTicker.setText("")
        loginViewModel.cancelTimer()

        findNavController().navigate(R.id.action_otpFragment_to_profileFragment)
    }

    /**
     * The ticker becomes a resend link only between the end of the countdown and the next tick,
     * because showCountDownTimer removes the listener and the clickable flag again.
     */
    private fun countDownComplete() {
        binding.textViewTicker.setText(getString(R.string.otp_resend))
        binding.textViewTicker.isClickable = true
        binding.textViewTicker.setOnClickListener {
            loginViewModel.resendOtpCode()
        }
    }

    /**
     * This runs on every tick. It keeps the ticker inert while the time, for example "0:42", is
     * written into the subtitle string.
     */
    private fun showCountDownTimer(time: String) {
        binding.textViewTicker.setOnClickListener(null)
        binding.textViewTicker.isClickable = false
        binding.textViewTicker.setText(getString(R.string.otp_resend_subtitle, time))
    }

    /**
     * Unlike invalidOtp, this also hides the progress bar, since it ends a request that was shown
     * as loading.
     */
    private fun otpError() {
        setProgressBar(false)
        setOtpVerifyButton(true)
        setOtpTextState(true)
        Toast.makeText(requireContext(), getString(R.string.otp_error), Toast.LENGTH_SHORT).show()
    }

    private fun loading() {
        setProgressBar(true)
    }

    private fun verifyOtp(otpVerificationId: String, otpNumber: String) {
        authenticate(otpVerificationId, otpNumber)
    }

    private fun invalidOtp(){
        Toast.makeText(requireContext(), getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show()
        setOtpVerifyButton(true)
    }

    /**
     * The credential pairs the verification id from the SMS send with the code the user typed;
     * nothing is checked over the network until signIn.
     */
    private fun authenticate(otpVerificationId: String, otpNumber: String) {
        val phoneAuthCredential = PhoneAuthProvider.getCredential(otpVerificationId, otpNumber)
        Timber.d("otp id: " +otpVerificationId)
        Timber.d("phone auth credential created")
        signIn(phoneAuthCredential)
    }

    /**
     * The method works in two stages: Firebase sign-in, then getIdToken(true), which forces a
     * fresh token from the server rather than a cached one. A failure in either stage reports the
     * task's exception, which may be null, to the view model.
     */
    private fun signIn(phoneAuthCredential: PhoneAuthCredential) {
        firebaseAuth.signInWithCredential(phoneAuthCredential)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    //AWS SignIn
                    firebaseAuth.currentUser!!.getIdToken(true).addOnCompleteListener {
                        // Both the success flag and a non-null result are checked before the token
                        // is read, so a successful task without a result is treated as a failure.
                        if (it.isSuccessful && it.result != null) {
                            val idToken = it.result!!.token
                            sendOpenIDToAWS(idToken)
                            Timber.d("signIn: openId received")
                        } else loginViewModel.otpVerificationFailed(it.exception)
                    }
                } else {

                    // Verification failed, update UI accordingly
                    loginViewModel.otpVerificationFailed(task.exception)
                    Timber.d("Firebase signin failed--" + task.exception)

                }
            }
    }

    /**
     * The Cognito plugin is looked up by its Amplify key, and its escape hatch exposes the
     * underlying AWSMobileClient. When that client is null, the method returns without calling the
     * view model.
     */
    internal fun sendOpenIDToAWS(idToken: String?) {
        //Sign in task
        val awsAuth: AuthPlugin<*> = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
        val mobileClient = awsAuth.escapeHatch as AWSMobileClient?
        Timber.d("Token received")
        Timber.d(FirebaseAuth.getInstance().currentUser.toString())

        if (mobileClient != null) {
            // The federated sign-in exchanges the Firebase ID token for a Cognito identity, and
            // the first argument names the token's issuer as the identity provider.
            mobileClient.federatedSignIn(
                "securetoken.google.com/your-firebase-project-id",
                idToken,
                object : Callback<UserStateDetails> {
                    // On success the Cognito identity id and the Firebase token are stored first,
                    // because checkExistingUser is called after them and may need both.
                    override fun onResult(userStateDetails: UserStateDetails?) {
                        Timber.d("Called onResult")
                        loginViewModel.userCognitoId = mobileClient.identityId
                        loginViewModel.saveFirebaseAuthToken(idToken!!)
                        loginViewModel.checkExistingUser()

                        Timber.d(
                            "sign in success" + userStateDetails?.getDetails() + "--" +
                                    mobileClient.getIdentityId()
                        )
                    }

                    // Firebase is signed out on failure so that a Firebase session does not remain
                    // while the Cognito side has no identity. The error then goes to the same
                    // failure path as the Firebase errors.
                    override fun onError(e: Exception?) {
                        Timber.e("sign-in error: " + e?.suppressedExceptions)
                        Timber.d("Amplify federate error--- " + e)
                        FirebaseAuth.getInstance().signOut()
                        loginViewModel.otpVerificationFailed(e)
                    }
                })
        }
    }

}
