/*
 * Turns a Firebase ID token task into an AWS sign-in followed by a screenshot thumbnail download.
 * The token is read only when the task succeeded. A null token shows a login error toast. A
 * present token goes to the activity's sign-in, whose callback starts the thumbnail download for
 * the screenshot held here.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo

internal class DownloadCloudScreenshotThumbnailTokenListener(private val activity: MainActivity,
                                                     private val screenShotInfo: ScreenShotInfo
):
    OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            val idToken = task.result?.token
            if(idToken==null) {
                Toast.makeText(
                    activity, "Some error occurred, Unable to login",
                    Toast.LENGTH_SHORT).show()
            }else {
                activity.awsSignInWithFirebaseToken(idToken)
                {
                    // Deferred into the sign-in callback rather than called directly, so the
                    // download request comes after the sign-in step.
                    activity.downloadScreenshotThumbnail(screenShotInfo)
                }
            }

        }
    }
}
