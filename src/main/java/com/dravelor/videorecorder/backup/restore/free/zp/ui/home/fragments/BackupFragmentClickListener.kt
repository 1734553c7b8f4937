/*
 * Callbacks that the backup tab's host implements to show ads and video screens.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments

interface BackupFragmentClickListener
{
    fun showLocalVideoFragment()
    fun showCloudVideoFragment()
    fun showInterstitialAd()
    fun showVideosFragment(flag: Int)
}
