package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.content.Intent
import android.media.MediaScannerConnection
import android.view.View
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.setting.SettingsActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.GetTokenResult
import timber.log.Timber

/**
 * The header's menu button opens the settings screen.
 */
fun mainMenuClickListener(activity: MainActivity) = View.OnClickListener {
    activity.startActivity(Intent(activity, SettingsActivity::class.java))
}

/**
 * Signs in to AWS with the fresh Firebase token, then downloads the cloud video. A failed token
 * request does nothing.
 */
fun downloadVideosFromCloudListener(
    activity: MainActivity,
    videoInfo: VideoInfo,
    holder: CloudVideoAdapter.CloudVideoHolder
) = OnCompleteListener<GetTokenResult> { task ->
    val token = if (task.isSuccessful) task.result?.token else null
    if (token != null) {
        activity.awsSignInWithFirebaseToken(token) { activity.downloadCloudVideo(videoInfo, holder) }
    }
}

fun refreshGalleryFileListener() = MediaScannerConnection.OnScanCompletedListener { path, uri ->
    Timber.i("Scanned $path -> uri=$uri")
}

/**
 * Fetches the thumbnail of every synced video that has none on this device.
 */
suspend fun downloadAllVideoThumbnails(activity: MainActivity) {
    activity.mainViewModel.getVideosWithoutLiveData()
        .filter { it.synced && it.thumbnailUri == "" }
        .forEach { activity.downloadVideoThumbnail(it) }
}

/**
 * Fetches the thumbnail of every synced screenshot that has none on this device.
 */
suspend fun downloadAllScreenshotThumbnails(activity: MainActivity) {
    activity.mainViewModel.getAllScreenShotsWithoutLiveData()
        .filter { it.synced && it.thumbnailUri == "" }
        .forEach { activity.downloadScreenshotThumbnail(it) }
}
