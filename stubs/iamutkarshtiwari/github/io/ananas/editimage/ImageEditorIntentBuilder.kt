// Stand-in for the image editor's intent builder: an Intent for EditImageActivity carrying the source
// and output paths. The stand-in editor has no tools, so the feature switches are only accepted.
package iamutkarshtiwari.github.io.ananas.editimage

import android.content.Context
import android.content.Intent

class ImageEditorIntentBuilder(
    private val context: Context,
    private val sourcePath: String,
    private val outputPath: String
) {
    fun withAddText() = this
    fun withPaintFeature() = this
    fun withFilterFeature() = this
    fun withRotateFeature() = this
    fun withCropFeature() = this
    fun withBrightnessFeature() = this
    fun withSaturationFeature() = this
    fun withBeautyFeature() = this
    fun withStickerFeature() = this
    fun forcePortrait(portrait: Boolean) = this

    fun build(): Intent = Intent(context, EditImageActivity::class.java)
        .putExtra(EditImageActivity.SOURCE_PATH, sourcePath)
        .putExtra(EditImageActivity.OUTPUT_PATH, outputPath)
}
