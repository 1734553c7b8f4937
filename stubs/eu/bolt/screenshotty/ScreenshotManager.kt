// Stand-in for screenshotty's ScreenshotManager and its builder: draws the activity's own window
// (its decor view) into a bitmap. No screen-capture fallback, so the permission request code is
// only accepted.
package eu.bolt.screenshotty

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

class ScreenshotManager internal constructor(private val activity: Activity) {
    fun makeScreenshot(): Screenshot {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return ScreenshotBitmap(bitmap)
    }
}

class ScreenshotManagerBuilder(private val activity: Activity) {
    fun withPermissionRequestCode(requestCode: Int) = this

    fun build() = ScreenshotManager(activity)
}
