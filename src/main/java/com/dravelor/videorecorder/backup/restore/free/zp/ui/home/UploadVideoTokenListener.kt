/*
 * Continues a video upload once a Firebase ID token request finishes. A successful token is
 * exchanged for AWS sign-in through the activity, and the cloud video upload for this holder
 * begins only after that sign-in calls back.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter

class UploadVideoTokenListener(
    val activity: MainActivity,
    val videoInfo: VideoInfo,
    val holderLocal: LocalVideoAdapter.LocalVideoHolder,
) : OnCompleteListener<GetTokenResult>{
    override fun onComplete(task: Task<GetTokenResult>) {
        // A failed token task ends the flow silently, and no upload is attempted.
        if (task.isSuccessful) {
            // The !! throws if the successful result carries no token.
            val token = task.result.token!!
            activity.awsSignInWithFirebaseToken(token) {
                activity.uploadCloudVideo(videoInfo, holderLocal)
            }
        }
    }
}
