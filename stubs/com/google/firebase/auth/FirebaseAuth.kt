// Stand-in for Firebase Auth's FirebaseAuth: a sign-in service kept on this device, no network.
// The signed-in user lasts while the process lives; signOut ends it. Sign-ins complete on the main
// thread, and Task listeners added without an executor run there too.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Language of the "SMS" that PhoneAuthProvider writes to the log. */
    internal var smsLanguage: String? = null

    fun setLanguageCode(code: String) {
        smsLanguage = code
    }

    fun signInAnonymously(): Task<AuthResult> =
        signIn { FirebaseUser(UUID.randomUUID().toString().replace("-", ""), null, null) }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        signIn { credential.signInUser() }

    fun signOut() {
        currentUser = null
    }

    private fun signIn(user: () -> FirebaseUser): Task<AuthResult> {
        val source = TaskCompletionSource<AuthResult>()
        mainHandler.post {
            try {
                val signedIn = user()
                currentUser = signedIn
                source.setResult(AuthResult(signedIn))
            } catch (e: FirebaseException) {
                source.setException(e)
            }
        }
        return source.task
    }

    companion object {
        private val instance = FirebaseAuth()
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult internal constructor(val user: FirebaseUser)
