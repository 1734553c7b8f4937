/*
 * Lists the device's videos through MediaStore, newest first, and logs each one. One query reads
 * the ID, display name and date-added columns. Each row becomes a local Video record holding a
 * content URI, and the collected list is only logged. Nothing is returned or stored.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import timber.log.Timber

class LocalFileUtils {

    companion object {
        fun readFilesFromDiskAndSaveInRoom(context: Context) {
            data class Video(val uri: Uri,
                             val name: String,
                             val date: String)

            val videoList = mutableListOf<Video>()

            // From Android Q onward, the external volume is asked for by name. Older releases use
            // the fixed external URI.
            val collection =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Video.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }

            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED
            )

            // DATE_ADDED holds seconds since the epoch, so sorting descending puts the most
            // recently added video first.
            val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

            // The query may return null, for example when the provider is missing. In that case
            // the safe call skips everything and nothing is logged. `use` closes the cursor even
            // if a row read throws.
            context.contentResolver.query(
                collection,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->

                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val dateColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)

                while (cursor.moveToNext()) {

                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    // The date is read as text, so it stays an unparsed seconds value such as
                    // "1700000000".
                    val date = cursor.getString(dateColumn)

                    // Each content URI is built by appending the row's numeric ID to the external
                    // video URI, e.g. ID 42 gives ".../video/media/42".
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    videoList += Video(contentUri, name, date)
                }

                Timber.d("Video list found is: $videoList")
                for (video in videoList) {
                    Timber.d(video.name)
                }
            }

        }
    }

}
