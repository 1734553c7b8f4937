/*
 * Models profile-screen states as a sealed hierarchy; only ShowProfile carries data, the
 * Amplify-generated UserProfile, and every other state is a singleton object.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import com.amplifyframework.datastore.generated.model.UserProfile

sealed class UiStateProfile {
    object PickImage : UiStateProfile()
    object Loading : UiStateProfile()
    data class ShowProfile(val userProfile: UserProfile): UiStateProfile()
    object ProfileComplete: UiStateProfile()
    object Error : UiStateProfile()
    object Reset: UiStateProfile()
}
