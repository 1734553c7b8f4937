/*
 * Closed set of states for choosing a sign-in path, plus loading, error, completion and reset, so
 * a when over it can be exhaustive.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

sealed class UiStateLoginSelection{
    object LoginWithGmail:UiStateLoginSelection()
    object LoginWithPhoneNumber:UiStateLoginSelection()
    object  AnonymousLogin:UiStateLoginSelection()
    object UserCheckComplete : UiStateLoginSelection()
    object Error:UiStateLoginSelection()
    object Loading:UiStateLoginSelection()
    object Reset:UiStateLoginSelection()
}
