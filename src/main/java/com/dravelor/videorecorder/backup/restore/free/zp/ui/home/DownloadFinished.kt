/*
 * Suspending completion hook whose body is empty, so calling it has no effect.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

suspend fun downloadFinished() {
    //intentionally empty
}
