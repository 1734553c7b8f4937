/*
 * Handles the Firebase ID token result for a cloud screenshot download started from an adapter
 * row. A usable token is handed to the activity's AWS sign-in. The screenshot is downloaded only
 * inside that sign-in's completion callback, with the row's holder passed along.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudScreenShotAdapter

internal class DownloadScreenshotFromCloudTokenListener(private val activity: MainActivity,
                                                private val screenShotInfo: ScreenShotInfo,
private val holder: CloudScreenShotAdapter.CloudScreenshotHolder):
    OnCompleteListener<GetTokenResult> {
    /**
     * A failed token task, or a successful one with a null token, shows a toast instead of signing
     * in.
     */
    override fun onComplete(task: Task<GetTokenResult>) {
        if (task.isSuccessful) {
            // Because of the ?. call, a missing result and a missing token both lead to the error
            // toast.
            val idToken = task.result?.token
            if(idToken==null) {
                Toast.makeText(
                    activity, "Some error occurred, Unable to login",
                    Toast.LENGTH_SHORT).show()
            }else {
                activity.awsSignInWithFirebaseToken(idToken)
                {
                    activity.downloadCloudScreenshot(screenShotInfo,holder)
                }
            }

        } else {
            Toast.makeText(activity, "Some error occurred, Unable to login", Toast.LENGTH_SHORT).show()
        }
    }
}
