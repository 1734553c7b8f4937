// Stand-in for screenshotty's RxJava 2 adapter: the capture as a Single, taken on subscribe.
package eu.bolt.screenshotty.rx

import eu.bolt.screenshotty.Screenshot
import eu.bolt.screenshotty.ScreenshotManager
import io.reactivex.Single

class RxScreenshotManager internal constructor(private val manager: ScreenshotManager) {
    fun makeScreenshot(): Single<Screenshot> = Single.fromCallable { manager.makeScreenshot() }
}

fun ScreenshotManager.asRxScreenshotManager() = RxScreenshotManager(this)
