/*
 * Two-state sealed type telling whether the network is available.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

sealed class  UiStateNetwork{
    object NetworkAvailable:UiStateNetwork()
    object NetworkNotAvailable:UiStateNetwork()
}
