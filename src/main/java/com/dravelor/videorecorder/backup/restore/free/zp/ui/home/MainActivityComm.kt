/*
 * Declares two no-argument callbacks that implementing classes must provide.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

interface MainActivityComm
{

    fun showLoginDialog()
    fun showExitIntent()
}
