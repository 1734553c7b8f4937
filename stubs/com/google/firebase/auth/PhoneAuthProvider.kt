// Stand-in for Firebase Auth's phone sign-in. verifyPhoneNumber "sends" a random 6-digit code by
// writing it to the log (there is no SMS here); only that code, with its verification id, signs in.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object PhoneAuthProvider {
    private const val TAG = "PhoneAuthProvider"
    private val E164 = Regex("\\+[1-9]\\d{6,14}")
    private val mainHandler = Handler(Looper.getMainLooper())
    private val random = SecureRandom()

    /** Verification id -> (phone number, code sent for it). */
    private val sent = ConcurrentHashMap<String, Pair<String, String>>()

    /**
     * The stand-in's SMS inbox: the last code "sent" by verifyPhoneNumber, for tests that type
     * it in. Null until a code has been sent.
     */
    @JvmStatic
    @Volatile
    var lastSentCode: String? = null
        private set

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val callbacks = options.callbacks
        val number = options.phoneNumber?.filterNot { it in " -()" }
        if (number == null || !E164.matches(number)) {
            mainHandler.post {
                callbacks.onVerificationFailed(FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect."
                ))
            }
            return
        }
        // A resend for the same number keeps its verification id; the new code replaces the old.
        val token = options.resendToken?.takeIf { it.phoneNumber == number }
            ?: ForceResendingToken(UUID.randomUUID().toString().replace("-", ""), number)
        val code = String.format(Locale.US, "%06d", random.nextInt(1_000_000))
        sent[token.verificationId] = number to code
        lastSentCode = code
        Log.i(TAG, "SMS to $number [${options.auth.smsLanguage ?: "en"}]: your verification code is $code")
        mainHandler.post { callbacks.onCodeSent(token.verificationId, token) }
    }

    @JvmStatic
    fun getCredential(verificationId: String, code: String): PhoneAuthCredential =
        PhoneAuthCredential(verificationId, code)

    /** The phone number the code was sent to, if it is the code sent for this verification id. */
    internal fun phoneNumberFor(verificationId: String, code: String?): String? =
        sent[verificationId]?.takeIf { it.second == code }?.first

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor(
        internal val verificationId: String,
        internal val phoneNumber: String,
    )
}

class PhoneAuthOptions private constructor(
    internal val auth: FirebaseAuth,
    internal val phoneNumber: String?,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks,
    internal val resendToken: PhoneAuthProvider.ForceResendingToken?,
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var number: String? = null
        private var stateCallbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        private var token: PhoneAuthProvider.ForceResendingToken? = null

        fun setPhoneNumber(phoneNumber: String) = apply { number = phoneNumber }

        /** Codes are never read from an SMS here, so there is no auto-retrieval to time out. */
        fun setTimeout(timeout: Long, unit: TimeUnit) = this

        fun setActivity(activity: Activity) = this

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) =
            apply { stateCallbacks = callbacks }

        fun setForceResendingToken(forceResendingToken: PhoneAuthProvider.ForceResendingToken?) =
            apply { token = forceResendingToken }

        fun build() = PhoneAuthOptions(auth, number, checkNotNull(stateCallbacks) { "callbacks not set" }, token)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}
