/*
 * Looks up one video in the media store by its file path and, if found, inserts it at the front of
 * the activity's mVideoArray so the newest recording comes first. The activity is held weakly, and
 * the lookup is skipped when the activity is gone or finishing.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.tasks

import android.content.ContentResolver
import android.database.Cursor
import android.os.AsyncTask
import android.provider.MediaStore
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.ScreenVideo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import java.lang.ref.WeakReference

class UpdateSingleVideoTask(context: MainActivity) : AsyncTask<String, Void, Boolean>() {

    private val activityRef: WeakReference<MainActivity> = WeakReference(context)
    /**
     * Set when the queried path has no media-store row.
     */
    private var mDeleteAction = false

    override fun doInBackground(vararg params: String?): Boolean {

        val activity: MainActivity? = activityRef.get()
        if (activity == null || activity.isFinishing || params.size > 1) return false
        var videoPath = params[0]

        var cursor: Cursor? = null
        val contentResolver: ContentResolver? = activity.contentResolver
        // The column order here fixes the cursor indexes read below: 0 is the path, 1 the title
        // and 2 the duration.
        val projection = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION)
        cursor = contentResolver?.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.DATA + " = ?", arrayOf(videoPath.toString()), null)

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val dataFile = cursor.getString(0)
                val title = cursor.getString(1)
                val durationStr = cursor.getString(2)

                val videoModel = ScreenVideo(dataFile, title, durationStr)
                // Index 0 puts the video ahead of the existing entries. The activity's list is
                // changed here on the background thread.
                activity.mVideoArray.add(0, videoModel)
            } else mDeleteAction = true
        }

        // Closed on every path, including when no row matched.
        cursor?.close()

        // Returns true even when no row matched. Only a missing or finishing activity, or more
        // than one argument, gives false.
        return true

    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        val activity: MainActivity? = activityRef.get()
        if (activity == null || activity.isFinishing) return

    }
}
