/*
 * WorkManager worker that posts the reminder notification through NotificationGenerator when run,
 * and always reports success, so WorkManager never retries it.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.notification

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class ScheduleAlarmNotification(context: Context, workparams: WorkerParameters): Worker(context, workparams) {

    private val mContext = context

    override fun doWork(): Result {
        NotificationGenerator().showNotification(mContext)
        return Result.success()
    }
}
