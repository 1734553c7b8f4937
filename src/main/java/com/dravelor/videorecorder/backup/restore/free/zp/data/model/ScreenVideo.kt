/*
 * Plain class of three strings; equality compares references, not field values.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.data.model

class ScreenVideo(

    val data: String,
    val title: String,
    val duration: String


)
