package com.dravelor.videorecorder.backup.restore.free.zp

import android.app.Notification
import android.app.NotificationManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dravelor.videorecorder.backup.restore.free.zp.notification.ScheduleAlarmNotification
import com.dravelor.videorecorder.backup.restore.free.zp.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeReminderTest {
    private val app = RuntimeEnvironment.getApplication() as App

    // J17: the app schedules the reminder at start; the worker posts it, schedules the next one, and its tap opens the splash screen.
    @Test
    fun reminderIsScheduledPostedAndOpensSplash() {
        // WorkManager keeps its instance in a static made by an earlier test's App: start this App on a fresh one.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // WorkManager runs work only in the main process, which it tells by this name; Robolectric leaves it unset.
        app.applicationInfo.processName = app.packageName
        app.onCreate()
        val work = WorkManager.getInstance(app)
        fun scheduled() = work.getWorkInfosByTag("tag").get().filter { it.state == WorkInfo.State.ENQUEUED }.map { it.id }
        val first = scheduled().single()

        work.enqueue(OneTimeWorkRequest.from(ScheduleAlarmNotification::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() && scheduled().singleOrNull().let { it != null && it != first } }
        val reminder = notifications.getNotification(100)
        assertEquals(app.getString(R.string.reminder_notify_subheading), reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(SplashActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)
    }
}
