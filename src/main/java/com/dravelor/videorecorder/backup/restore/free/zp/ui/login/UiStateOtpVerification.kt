/*
 * States of the one-time-code screen: verification request, errors, countdown ticks and end,
 * resend, success, completion, loading and reset; a when over them can be exhaustive.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import com.google.firebase.auth.PhoneAuthProvider

sealed class UiStateOtpVerification {

    /**
     * Carries what a code check needs; resendToken may be null when no token is at hand.
     */
    data class VerifyOtp(
        val otpVerificationId: String,
        val resendToken: PhoneAuthProvider.ForceResendingToken?,
        val otpNumber:String,
    ) : UiStateOtpVerification()

    object OtpError:UiStateOtpVerification()

    object InvalidOtp:UiStateOtpVerification()

    data class  OtpCountDownTime(val time:String):UiStateOtpVerification()

    object OtpCountDownTimeComplete:UiStateOtpVerification()

    object ResendOTPCode:UiStateOtpVerification()

    data class OtpVerificationSuccessful(
        val otp:String
    ):UiStateOtpVerification()
    object UserCheckComplete:UiStateOtpVerification()
    object Loading:UiStateOtpVerification()
    object Reset:UiStateOtpVerification()

}
