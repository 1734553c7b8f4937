/*
 * Screen for a trimmed video file whose path arrives in the intent extra set by the companion
 * startActivity. onCreate reads the path, titles the screen with the file name and wires two
 * buttons. playVideo hands a FileProvider content URI to an outside player, and keepVideo copies
 * the file into the recordings folder, stores its row through Utils and closes. Callers must use
 * the companion helper, because onCreate needs the extra.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.videoediting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.Utils
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.ActivityMainVideoEditingBinding
import java.io.File

/**
 * Shows a trimmed video: the first button plays it, the second keeps it as a new recording in the
 * local list.
 */
class FillModeCustomActivity : AppCompatActivity() {

    private val binding by lazy { ActivityMainVideoEditingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The !! throws NullPointerException when the activity starts without VIDEO_PATH; only the
        // companion startActivity sets it.
        val video = File(intent.getStringExtra(VIDEO_PATH)!!)
        title = video.name
        binding.button.text = getString(R.string.edit_play_video)
        binding.button.setOnClickListener { playVideo(video) }
        binding.button2.text = getString(R.string.edit_keep_video)
        binding.button2.setOnClickListener { keepVideo(video) }
    }

    private fun playVideo(video: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The read grant lets the receiving player open the content URI it is given.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // getUriForFile throws IllegalArgumentException when the authority or the file's
            // folder is not served by the FileProvider; the catch turns that into the toast.
            intent.setDataAndType(FileProvider.getUriForFile(this, "$packageName.provider", video), "video/mp4")
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Some error occurred, unable to play video", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies the video into the recordings folder and saves its row, as a finished recording does.
     */
    private fun keepVideo(video: File) {
        // The copy keeps the source file's name inside the recordings path.
        val target = File(Utils.getVideoPath(video.name))
        target.parentFile?.mkdirs()
        // overwrite = true replaces a file already kept under that name instead of throwing
        // FileAlreadyExistsException.
        video.copyTo(target, overwrite = true)
        // The row is saved from the copy's path, so the stored entry points at the file in the
        // recordings folder.
        Utils.saveVideoInfoInDatabase(target.path, applicationContext, application)
        Toast.makeText(this, getString(R.string.edit_video_kept), Toast.LENGTH_SHORT).show()
        finish()
    }

    companion object {
        private const val VIDEO_PATH = "video_path"

        /**
         * Passes the path as VIDEO_PATH; it must name a readable video file for play and keep to
         * work.
         */
        fun startActivity(context: Context, path: String) {
            context.startActivity(Intent(context, FillModeCustomActivity::class.java).putExtra(VIDEO_PATH, path))
        }
    }
}
