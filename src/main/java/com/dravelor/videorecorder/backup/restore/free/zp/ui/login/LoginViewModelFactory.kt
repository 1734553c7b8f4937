/*
 * Gives ViewModelProvider a way to build LoginViewModel with the Application; asking for any other
 * class throws IllegalArgumentException.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory(val app: Application) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because T is erased; it holds because modelClass is a supertype of
     * LoginViewModel.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(app) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
