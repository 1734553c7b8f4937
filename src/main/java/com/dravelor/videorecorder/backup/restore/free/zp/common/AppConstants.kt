/*
 * Shared integer codes: LOGIN_INTENT is 1 and EXIT_INTENT is 2.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common

object AppConstants {
    val LOGIN_INTENT = 1
    val EXIT_INTENT = 2
}
