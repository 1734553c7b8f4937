// Stand-in for Firebase Auth's credentials: a phone credential (verification id + typed code) and a
// Google one (ID token). Each checks itself when FirebaseAuth.signInWithCredential runs.
package com.google.firebase.auth

import android.util.Base64
import java.util.UUID
import org.json.JSONObject

abstract class AuthCredential {
    /** Returns the user this credential signs in, or throws FirebaseAuthInvalidCredentialsException. */
    internal abstract fun signInUser(): FirebaseUser
}

class PhoneAuthCredential internal constructor(
    private val verificationId: String,
    val smsCode: String?,
) : AuthCredential() {
    override fun signInUser(): FirebaseUser {
        val phoneNumber = PhoneAuthProvider.phoneNumberFor(verificationId, smsCode)
            ?: throw FirebaseAuthInvalidCredentialsException(
                "The sms verification code used to create the phone auth credential is invalid."
            )
        return FirebaseUser(derivedUid("phone:$phoneNumber"), phoneNumber, null)
    }
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleCredential(idToken)
}

private class GoogleCredential(private val idToken: String?) : AuthCredential() {
    override fun signInUser(): FirebaseUser {
        if (idToken.isNullOrEmpty()) {
            throw FirebaseAuthInvalidCredentialsException("The supplied auth credential is malformed.")
        }
        // A JWT's claims give the subject and email; any other token is its own subject.
        val claims = try {
            JSONObject(String(Base64.decode(idToken.split('.')[1], Base64.URL_SAFE)))
        } catch (e: Exception) {
            null
        }
        val subject = claims?.optString("sub").takeUnless { it.isNullOrEmpty() } ?: idToken
        return FirebaseUser(derivedUid("google:$subject"), null, claims?.optString("email", null))
    }
}

/** The same name always gives the same uid (a name-based UUID without dashes). */
private fun derivedUid(name: String): String =
    UUID.nameUUIDFromBytes(name.toByteArray()).toString().replace("-", "")
