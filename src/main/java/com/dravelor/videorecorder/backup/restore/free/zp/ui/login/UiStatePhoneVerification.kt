/*
 * Models the states of a phone-verification flow as a sealed hierarchy, so a `when` over it can be
 * exhaustive; the singleton objects carry no data, while the data classes carry the exception,
 * credential or phone number involved.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential

sealed class UiStatePhoneVerification {
    object Loading : UiStatePhoneVerification()
    object InvalidPhoneNumber: UiStatePhoneVerification()
    object InvalidCountryNumber: UiStatePhoneVerification()
    object Reset : UiStatePhoneVerification()
    object OtpSent : UiStatePhoneVerification()
    data class Error(val e: FirebaseException) : UiStatePhoneVerification()
    /**
     * Holds the Firebase credential produced when the phone number has been verified.
     */
    data class PhoneVerificationComplete(val credential: PhoneAuthCredential) : UiStatePhoneVerification()
    data class SendOtpToPhoneNumber(val phoneNumber: String) : UiStatePhoneVerification()
}
