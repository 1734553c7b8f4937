/*
 * Schedules a recurring ScheduleAlarmNotification worker that runs every two days, with its first
 * run two days after scheduling, under the tag "tag". Before enqueuing, it asks WorkManager
 * whether any work carries that tag. If so, it cancels that work first, so each call replaces
 * earlier requests and restarts the two-day delay.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.content.Context
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.dravelor.videorecorder.backup.restore.free.zp.notification.ScheduleAlarmNotification
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AlarmWorkmanager {
    companion object {
        fun scheduleAlertNotification(c: Context) {
            Timber.d("screen_launch inside alarm work manager")
            val workRequest = PeriodicWorkRequestBuilder<ScheduleAlarmNotification>(2, TimeUnit.DAYS).addTag("tag").setInitialDelay(2, TimeUnit.DAYS).build()
            val mWorkManager = WorkManager.getInstance(c)
            val status = mWorkManager.getWorkInfosByTag("tag")
            // get() blocks the calling thread until WorkManager returns the list of work infos for
            // the tag.
            val statusValue = status.get()
            if (statusValue.isNullOrEmpty()) {
                mWorkManager.enqueue(workRequest)
            } else {
                // replace any previously scheduled work with the same tag
                mWorkManager.cancelAllWorkByTag("tag")
                mWorkManager.enqueue(workRequest)
            }
        }
    }
}
