/*
 * Single callback that receives a title string to show.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces

interface ContentTitleListener {
    fun setTitle(title: String)
}
