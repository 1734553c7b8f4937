/*
 * Rebuilds the activity's mVideoArrayUpdate list from the media store on a background thread. It
 * keeps only videos whose file path contains the SuperScreenRecorder/RCD folder, sorted newest
 * first by DATE_TAKEN. Each row becomes a ScreenVideo of path, title and duration and is logged.
 * The activity is held weakly, and a collected or finishing activity makes the task return false
 * without touching the list.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.tasks

import android.content.ContentResolver
import android.database.Cursor
import android.os.AsyncTask
import android.provider.MediaStore
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.ScreenVideo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import java.lang.ref.WeakReference
import timber.log.Timber

class UpdateVideosTask(context: MainActivity) : AsyncTask<Void, Void, Boolean>() {

    private val activityRef: WeakReference<MainActivity> = WeakReference(context)

    override fun doInBackground(vararg voids: Void?): Boolean {

        val mainActivity: MainActivity? = activityRef.get()

        if (mainActivity == null || mainActivity.isFinishing) return false

        val contentResolver: ContentResolver? = mainActivity.contentResolver
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION
        )

        // Cleared before the query, so the list holds only this query's results. If the cursor is
        // null, the list stays empty.
        mainActivity.mVideoArrayUpdate.clear()
        // The % on both sides of the LIKE pattern matches the folder name anywhere in the stored
        // path.
        val cursor: Cursor? = contentResolver?.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
            MediaStore.Audio.Media.DATA + " LIKE '%SuperScreenRecorder/RCD%'", null,
            MediaStore.Video.Media.DATE_TAKEN + " DESC"
        )

        if (cursor != null) {
            // The cursor starts before the first row, so moveToNext visits every row and does
            // nothing on an empty result.
            while (cursor.moveToNext()) {
                val dataFile = cursor.getString(0)
                val title = cursor.getString(1)
                val durationStr = cursor.getString(2)

                val videoModel = ScreenVideo(dataFile, title, durationStr)
                mainActivity.mVideoArrayUpdate.add(videoModel)
                Timber.d("Called $videoModel")
            }
        }
        cursor?.close()

        return true
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        val activity: MainActivity? = activityRef.get()
        if (activity == null || activity.isFinishing) return


    }
}
