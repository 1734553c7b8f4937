/*
 * Removes one video from the device media store by its file path and then deletes the file itself,
 * on a background thread. The calling service is held weakly, so a collected service makes the
 * task return false.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.tasks

import android.app.Service
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import java.io.File
import java.lang.ref.WeakReference

class DeleteVideoTask(context: Service) : AsyncTask<Uri, Void, Boolean>() {

    private val serviceRef: WeakReference<Service> = WeakReference(context)
    private lateinit var mFilePath: String

    override fun doInBackground(vararg params: Uri): Boolean {
        val service = serviceRef.get()
        if (params.size == 1 && service != null) {
            // The Uri's path is matched against the media store DATA column, so the Uri must carry
            // the plain file path.
            mFilePath = params[0].path!!
            val rowsDeleted: Int = service.contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.DATA + " = ?", arrayOf(mFilePath)
            )

            // The file is deleted only if at least one media-store row matched. If no row matched,
            // or File.delete throws, the result is false.
            if (rowsDeleted != 0) {
                try {
                    return File(mFilePath).delete()
                } catch (ex: Exception) {
                }
            }
        }

        return false
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
    }
}
