/*
 * Wraps the shared FirebaseAuth instance and builds phone-verification callbacks that pass each
 * event on to one PhoneCallbacksListener. The listener is lateinit, so setPhoneCallbacksListener
 * has to be called before any callback fires, or the access throws
 * UninitializedPropertyAccessException. When a code is sent, the verification id and resend token
 * are stored here before the listener is told. isUserVerified only reports whether FirebaseAuth
 * currently has a signed-in user.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import java.util.Locale
import timber.log.Timber

class FireBaseAuthProvider {

    private lateinit var phoneCallbacksListener: PhoneCallbacksListener
    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

    private val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks

    /**
     * Set only in onCodeSent, so reading this or resendToken before a code has been sent throws.
     */
    private lateinit var verificationId: String
    private lateinit var resendToken: PhoneAuthProvider.ForceResendingToken

    init {

        // Uses the device locale's language code, for example "en", for the text Firebase sends to
        // the user.
        firebaseAuth.setLanguageCode(Locale.getDefault().language)

        callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                val smsCode = phoneAuthCredential.smsCode;
                // Only credentials that carry an SMS code reach the listener; a completed
                // credential with a null code passes nothing on.
                smsCode?.let {
                    phoneCallbacksListener.onVerificationCodeDetected(it)
                }
            }

            override fun onVerificationFailed(e: FirebaseException) {
                if (e is FirebaseAuthInvalidCredentialsException) {
                    phoneCallbacksListener.onVerificationFailed(e)
                } else if (e is FirebaseTooManyRequestsException) {
                    phoneCallbacksListener.onVerificationFailed(e)
                } else {
                    phoneCallbacksListener.onVerificationFailed(e)
                }
                Timber.d("FireBaseAuthProvider.onVerificationFailed e() ${e.message}")
            }

            override fun onCodeSent(
                verification: String,
                forceResendingToken: PhoneAuthProvider.ForceResendingToken
            ) {
                super.onCodeSent(verification, forceResendingToken)
                verificationId = verification
                resendToken = forceResendingToken

                phoneCallbacksListener.onCodeSent(verification, forceResendingToken)
                // Save verification ID and resending token

            }
        }
    }

    fun setPhoneCallbacksListener(listener: PhoneCallbacksListener) {
        phoneCallbacksListener = listener
    }

    fun isUserVerified(): Boolean {
        return firebaseAuth.currentUser != null
    }


}
