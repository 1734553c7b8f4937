/*
 * Helpers for a screen recorder: they compress bitmaps, open the login screen, show a dialog whose
 * positive action depends on a flag, and build paths under Movies/SuperScreenRecorder. They also
 * record finished videos in the database, delete videos from MediaStore and disk, and format
 * durations. On the save path, saveVideoInfoInDatabase grabs a frame with MediaMetadataRetriever,
 * writes it as a PNG thumbnail, reads the duration through getMediaDuration, and hands a VideoInfo
 * to VideoInfoRepository on an IO coroutine. Every member is stateless and lives in the companion
 * object, so calls need no particular order.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dravelor.videorecorder.backup.restore.free.zp.common.AppConstants
import com.dravelor.videorecorder.backup.restore.free.zp.data.VideoInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.LoginActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class Utils {
    companion object {
        /**
         * Round-trips through an in-memory JPEG at quality 30, so the returned bitmap carries that
         * compression loss; decodeByteArray yields null if the bytes cannot be decoded.
         */
        fun getCompressed(imageBitmap: Bitmap): Bitmap? {
            val opt = 30
            val out = ByteArrayOutputStream()
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, opt, out)
            return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
        }

        /**
         * Starts from LoginActivity's own intent and pins its target class against the given
         * context so it can be started directly.
         */
        fun getLoginIntent(context: Context): Intent {
            val intent = LoginActivity.getIntent()
            intent.setClass(context, LoginActivity::class.java)
            return intent
        }

        /**
         * The positive button acts on flag: LOGIN_INTENT starts the login screen, EXIT_INTENT
         * finishes the activity, and any other value only dismisses; the negative button always
         * just dismisses.
         */
        fun showAlertDialog(context: MainActivity, title: String,positiveButton : String, negativeButton : String, msg : String, flag: Int) {
            MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(
                    positiveButton
                ) { _, _ ->
                    if (flag == AppConstants.LOGIN_INTENT) {
                        val loginIntent = getLoginIntent(context)
                        context.startActivity(loginIntent)
                    } else if (flag == AppConstants.EXIT_INTENT) {
                        context.finish()
                    }
                }
                .setNegativeButton(negativeButton) { _, _ ->

                }.show()
        }

        /**
         * Plain concatenation, for example "rec.mp4" becomes "<Movies
         * dir>/SuperScreenRecorder/rec.mp4".
         */
        fun getVideoPath(fileName : String) : String {
            // The recordings folder under the public Movies directory, where thumbnails are kept too.
            val dir : String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/SuperScreenRecorder/"
            return "$dir$fileName"
        }

        /**
         * Every file, retriever and runtime error is caught and printed, so nothing reaches the
         * caller, and the database insert is launched asynchronously, so this returns before the
         * row exists.
         */
        fun saveVideoInfoInDatabase(
            filePath: String,
            applicationContext: Context,
            application: Application,

            ) {
            val videoFile = File(filePath)

            val videoUri = Uri.fromFile(videoFile)
            val videoInfoRepository = VideoInfoRepository(application)

            try {

                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(applicationContext, videoUri)
                Timber.i("meta data saved on video completion" + videoUri)

                // When no frame is available, thumb is null and compress is skipped, yet an empty
                // thumbnail file is still created and its URI recorded.
                val thumb = retriever.frameAtTime
                retriever.release()

                val moviesDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)


                val mydir = File(
                    moviesDir,
                    "SuperScreenRecorder/Thumbnails"
                ) //Getting a file within the dir.
                // A failed mkdirs is only logged; the FileOutputStream below then throws
                // FileNotFoundException, which the catch at the bottom absorbs.
                if (!mydir.exists()) {
                    val wasCreated = mydir.mkdirs()
                    if (!wasCreated) {
                        Timber.d("failed to create directory")
                    }
                }
                // The thumbnail keeps the full video name plus ".png", so "rec.mp4" becomes
                // "Thumbnails/rec.mp4.png".
                val path: String = (mydir.path + File.separator + videoFile.name) + ".png"

                //Creating a fileStream, to write to the file.
                val file = File(path)
                val fOut = FileOutputStream(file)


                // Writing the bitmap to the output stream
                thumb?.compress(
                    Bitmap.CompressFormat.PNG,
                    0,
                    fOut
                )
                fOut.close()

                val thumbUri = Uri.fromFile(file)

                val videoName: String = videoFile.name

                val videoDuration: Long = videoFile.getMediaDuration(applicationContext)

                val videoDate = Date()
                val videoInfo = VideoInfo(
                    name = videoName,
                    duration = videoDuration,
                    dateCreated = videoDate,
                    synced = false,
                    isActive = true,
                    videoUri = videoUri.toString(),
                    thumbnailUri = thumbUri.toString()
                )

                // A fresh scope per call is not tied to any lifecycle, so the save continues even
                // if the caller goes away.
                CoroutineScope(Dispatchers.IO).launch {
                    videoInfoRepository.saveVideo(videoInfo)
                    Timber.d("Video saved in database $videoInfo")
                }


            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } finally {
                // A finally block runs on success as well as failure, so this message is logged on
                // every call.
                Timber.d("No file is found on this URI path")
            }
        }

        /**
         * Returns the duration in milliseconds, or 0 when the file does not exist or the duration
         * key is absent or not numeric.
         */
        @Throws(IOException::class)
        fun File.getMediaDuration(applicationContext : Context): Long {
            if (!exists()) {
                return 0
            }

            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(applicationContext,Uri.parse(absolutePath))

            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    ?: 0

            retriever.release()

            return duration
        }

        fun getDisplayResolution(realMetrics: DisplayMetrics): String {
            val width: Int = realMetrics.widthPixels
            val height: Int = realMetrics.heightPixels
            // Height comes first, so a 1080-wide, 2340-high display gives "2340x1080".
            return "${height}x${width}"
        }

        fun deleteFile(contentResolver: ContentResolver, videoData: String) : Boolean {
            // the path is bound as an argument so quotes in it can't break the where clause
            val select = MediaStore.Video.Media.DATA + " = ?"

            val rowsDeleted =
                contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, select, arrayOf(videoData))

            // the file itself is only removed once its media store entry is gone
            if (rowsDeleted != 0) {
                try {
                    // True only when both the MediaStore row and the file are removed; an
                    // exception from File.delete is swallowed and ends in false.
                    if (File(videoData).delete()) {
                        return true
                    }
                } catch (e: Exception) {
                }
            }
            return false
        }

        /**
         * Each stored videoUri, a file URI as written by saveVideoInfoInDatabase, is parsed back
         * to a path to match the DATA column; the result is true whatever happens per item.
         */
        fun deleteFiles(contentResolver: ContentResolver, videos: ArrayList<VideoInfo>) : Boolean{
            for (video in videos) {
                val videoUri = Uri.parse(video.videoUri)
                // The !! throws a NullPointerException for a URI without a path, which aborts the
                // remaining deletions.
                val path = videoUri.path!!
                val select =
                    MediaStore.Video.Media.DATA + " = ?"

                val rowsDeleted = contentResolver.delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    select,
                    arrayOf(path)
                )

                // the file itself is only removed once its media store entry is gone
                if (rowsDeleted != 0) {
                    try {
                        val delPath = File(path)
                        delPath.delete()
                    } catch (e: Exception) {
                    }
                }
            }
            return true
        }

        /**
         * Whole minutes, then the leftover seconds: 125000 ms gives 2 minutes and 125 - 120 = 5
         * seconds, so "2m:5s"; seconds are not zero-padded and hours fold into minutes.
         */
        fun formatDuration(duration: Long) : String {
            return String.format(
                "%dm:%ds",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(duration)
                )
            )

        }
    }

}
