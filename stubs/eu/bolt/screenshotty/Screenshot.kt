// Stand-in for screenshotty's screenshot result: the captured window as a bitmap.
package eu.bolt.screenshotty

import android.graphics.Bitmap

sealed class Screenshot

data class ScreenshotBitmap(val bitmap: Bitmap) : Screenshot()
