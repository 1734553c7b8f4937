/*
 * Builds and posts a reminder notification whose tap opens SplashActivity, then calls
 * AlarmWorkmanager.scheduleAlertNotification with the same context. On Android O and later it
 * registers the channel before posting, because a notification there must name an existing
 * channel. The text comes from a string resource, and auto-cancel dismisses the notification once
 * it is tapped.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.dravelor.videorecorder.backup.restore.free.zp.AlarmWorkmanager
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.ui.splash.SplashActivity

class NotificationGenerator {


    /**
     * Used both to create the channel and by the builder; the two must match for the notification
     * to appear on Android O and later.
     */
    var channelID = "Reminder_Notification"


    fun showNotification(context: Context) {

        val myIntent = Intent(context, SplashActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(context, 0, myIntent, 0)

        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Re-creating an existing channel is harmless, so this runs on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelID, context.resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            mNotificationManager.createNotificationChannel(channel)
        }

        val title =context.resources.getString(R.string.reminder_notify_subheading)
        val contentText = String.format(title)
        val mBuilder = NotificationCompat.Builder(context, channelID)
            .setAutoCancel(true)
        // Fixed id 100 means a new reminder replaces one still showing.
        mNotificationManager.notify(
            100,
            mBuilder.setContentText(contentText)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.icon)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources, R.mipmap.ic_launcher

                    )
                )
                .build()
        )


        AlarmWorkmanager.scheduleAlertNotification(context)

    }
}
