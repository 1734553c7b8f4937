// Stand-in for the ImagePicker library: start() opens ImagePickerActivity, which hands on to the
// system's image chooser; the fragment's onActivityResult gets the picked image as a file.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.File

class ImagePicker {
    class Builder internal constructor(private val fragment: Fragment) {
        private var cropSquare = false

        fun cropSquare() = apply { cropSquare = true }

        fun start() {
            val intent = Intent(fragment.requireContext(), ImagePickerActivity::class.java)
                .putExtra(ImagePickerActivity.EXTRA_CROP_SQUARE, cropSquare)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        internal const val EXTRA_FILE_PATH = "extra.file_path"
        internal const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(fragment: Fragment) = Builder(fragment)

        /** The picked image, copied into the cache dir; null when the result holds none. */
        @JvmStatic
        fun getFile(data: Intent?): File? = data?.getStringExtra(EXTRA_FILE_PATH)?.let { File(it) }

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }
}
