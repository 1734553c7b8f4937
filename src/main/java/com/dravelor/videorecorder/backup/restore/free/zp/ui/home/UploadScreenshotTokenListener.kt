/*
 * Continues a screenshot upload once a Firebase ID token request finishes. On success, the token
 * is passed to the activity for AWS sign-in, and the cloud screenshot upload for this holder
 * starts only inside that sign-in's callback.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalScreenShotAdapter

class UploadScreenshotTokenListener(
    val activity: MainActivity,
    val screenShotInfo: ScreenShotInfo,
    val holder: LocalScreenShotAdapter.LocalScreenShotHolder
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        // When the token task fails, nothing happens here, so no upload starts and the holder is
        // not notified.
        if (task.isSuccessful) {
            val token = task.result?.token!!

            activity.awsSignInWithFirebaseToken(token) {
                activity.uploadCloudScreenshot(screenShotInfo, holder)
            }

        }
    }
}
