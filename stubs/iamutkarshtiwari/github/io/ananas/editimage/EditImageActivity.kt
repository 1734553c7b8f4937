// Stand-in for the image editor's EditImageActivity: copies the source image to the output path
// unchanged and returns output_path with is_image_edited = false.
package iamutkarshtiwari.github.io.ananas.editimage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Finishes in onCreate without showing an editing screen, unlike the library's editor; a failed
 * copy gives RESULT_CANCELED.
 */
class EditImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val output = intent.getStringExtra(OUTPUT_PATH)
        try {
            File(intent.getStringExtra(SOURCE_PATH)!!).copyTo(File(output!!), overwrite = true)
            setResult(RESULT_OK, Intent().putExtra(OUTPUT_PATH, output).putExtra(IS_IMAGE_EDITED, false))
        } catch (e: IOException) {
            Timber.e(e, "Cannot copy the image to $output")
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        const val SOURCE_PATH = "source_path"
        const val OUTPUT_PATH = "output_path"
        const val IS_IMAGE_EDITED = "is_image_edited"

        fun start(activity: Activity, intent: Intent, requestCode: Int) {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
