package com.dravelor.videorecorder.backup.restore.free.zp.services

import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity

/**
 * Lets the floating widget and the list adapters reach the running MainActivity, which sets itself
 * here in onCreate.
 */
object Delegate {
    lateinit var theMainActivity: MainActivity
}
