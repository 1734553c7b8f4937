/*
 * Length checks for phone numbers and one-time codes, used as plain predicates.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

class LoginUtil {
    companion object{
        private fun isPhoneNumberValid(phoneNumber:String): Boolean {
            return phoneNumber.length > 5 || phoneNumber.isNotBlank()
        }
        fun checkIfPhoneIsValid(phone:String):Boolean{
           // Counts characters, not digits: "0123456789" (10 chars) fails, any 11 or more
           // non-blank chars pass.
           return phone.isNotBlank() && phone.length > 10
        }

        fun checkIfOtpIsValid(otp:String):Boolean{
           // Exactly six characters, so "123456" passes; the content is not checked.
           return otp.isNotBlank() && otp.length == 6
        }

        fun checkIfUSANo(phoneNumber: String): Boolean {
            return false
        }
    }
}
