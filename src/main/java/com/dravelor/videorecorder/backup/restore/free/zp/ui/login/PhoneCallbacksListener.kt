/*
 * Receives phone-verification events: a detected SMS code, a failure, a completed credential, and
 * a sent code with its verification id and resend token.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

interface PhoneCallbacksListener {
    fun onVerificationCodeDetected(code:String)
    fun onVerificationFailed(e:FirebaseException)
    fun onVerificationCompleted(credential: PhoneAuthCredential)
    fun onCodeSent(verification:String,forceResendingToken:PhoneAuthProvider.ForceResendingToken)
}
