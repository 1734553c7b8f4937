/*
 * Sets up the process on startup and declares the shared "settings" preferences DataStore.
 * onCreate first starts the Mobile Ads SDK with a test-device list. It then plants a Timber tree
 * that drops every log, registers the Amplify S3 storage, Cognito auth and API plugins and
 * configures Amplify. Last, it schedules the recurring alert notification. The class also gives
 * WorkManager its configuration, which uses the default settings.
 */
package com.dravelor.videorecorder.backup.restore.free.zp

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.work.Configuration
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import timber.log.Timber

/**
 * The delegate keeps one DataStore instance for the name "settings", so every Context reads and
 * writes the same preferences file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings"
)

open class App : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
        // Ad requests from devices in this list are served as test ads.
        val testDevices: MutableList<String> = ArrayList()
        testDevices.add("5401A8BF9C6A94365782AC494938C5EE")
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDevices)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)

        // This is the only tree planted, so every Timber call in the app, including the ones
        // below, produces no output.
        Timber.plant(ReleaseTree())

        // Plugins must be added before configure. Any exception is only logged, and startup goes
        // on with Amplify left unconfigured.
        try {
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AWSApiPlugin())
            Amplify.configure(applicationContext)
            Timber.d("Amplify initialized")
        } catch (error: Exception){
            Timber.d("Amplify not initialized: $error")
        }
        // Runs on every launch and replaces the existing tagged work, so the first notification
        // always comes two days after the latest app start.
        AlarmWorkmanager.scheduleAlertNotification(this)
    }

    // WorkManager initialises itself on first use from this configuration.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    //discards all log output
    inner class ReleaseTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
    }
}
