// Stand-in for the ImagePicker library's picker screen: a translucent activity that opens the
// system's image chooser, saves the picked image (cropped to a centred square if asked) as a JPEG
// in the cache dir, and returns it as a file:// Uri plus its path.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the chooser is already open; its result still comes here.
        if (savedInstanceState == null) {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE)
            } catch (e: ActivityNotFoundException) {
                finishWithError("No app can pick an image")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        if (resultCode != RESULT_OK || picked == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        try {
            val file = saveImage(picked)
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file))
                .putExtra(ImagePicker.EXTRA_FILE_PATH, file.absolutePath))
            finish()
        } catch (e: IOException) {
            Timber.e(e, "picked image not saved")
            finishWithError(e.message ?: "The picked image could not be read")
        }
    }

    private fun saveImage(source: Uri): File {
        val image = contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("The picked file is not an image")
        val side = minOf(image.width, image.height)
        val result = if (intent.getBooleanExtra(EXTRA_CROP_SQUARE, false)) {
            Bitmap.createBitmap(image, (image.width - side) / 2, (image.height - side) / 2, side, side)
        } else {
            image
        }
        val dir = File(cacheDir, "image_picker").apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun finishWithError(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
        finish()
    }

    companion object {
        internal const val EXTRA_CROP_SQUARE = "extra.crop_square"
        private const val PICK_IMAGE = 1
    }
}
