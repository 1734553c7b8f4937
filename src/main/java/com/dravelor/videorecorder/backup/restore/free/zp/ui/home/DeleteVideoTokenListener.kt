/*
 * Continues a cloud video deletion after the Firebase ID token request finishes: the token is
 * passed to the activity's AWS sign-in together with a callback that deletes the video.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo

class DeleteVideoTokenListener(
    private val activity: MainActivity,
    private val videoInfo: VideoInfo
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        // An unsuccessful task falls through silently, with no toast.
        if (task.isSuccessful) {
            val token = task.result?.token
            if (token == null) {
                Toast.makeText(
                    activity,
                    "Some error occurred, Unable to login",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The callback captures videoInfo so the sign-in can trigger its deletion.
                activity.awsSignInWithFirebaseToken(token, {
                    activity.deleteCloudVideo(videoInfo)
                })
            }
        }
    }

}
