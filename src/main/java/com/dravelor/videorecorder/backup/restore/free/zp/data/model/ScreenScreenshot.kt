/*
 * Holds three strings for a screenshot, with data-class equality and copy.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data.model

data class ScreenScreenshot(

    val data: String,
    val status: String,
    val date: String

)
