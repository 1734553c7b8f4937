/*
 * Builds relative storage paths that put each user's files under a folder named by their phone
 * number.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

class FilePathHelper {
    companion object {
        fun getUserProfileImagePath(phoneNumber: String, profileImage: String): String {
            return phoneNumber + "/profileImage/" + profileImage
        }

        /**
         * For example, phone "123" and name "a.png" give "123/media/screenshots/a.png", with no
         * separator checks.
         */
        fun getScreenshotPath(phoneNumber: String, name: String): String {
            return phoneNumber + "/media/screenshots/" + name
        }
    }
}
