/*
 * Empty open AppCompatActivity subclass that other activities can extend. It adds no behaviour of
 * its own.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
}
