package com.dravelor.videorecorder.backup.restore.free.zp

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenRecorderInfoDatabase
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.google.firebase.auth.FirebaseAuth
import com.hbisoft.hbrecorder.HBRecorder
import org.robolectric.shadows.ShadowSettings

/**
 * The app under test (robolectric.properties): each Robolectric test is a new process for the app,
 * so what the last test left in statics is dropped before App.onCreate runs.
 */
class TestApp : App() {
    override fun onCreate() {
        for ((owner, field) in listOf(ViewModelProvider.AndroidViewModelFactory::class.java to "sInstance",
                ScreenRecorderInfoDatabase::class.java to "instance", WorkManagerImpl::class.java to "sDefaultInstance",
                HBRecorder::class.java to "running")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        FirebaseAuth.getInstance().signOut()
        LoggedInUser.user = null
        ShadowSettings.setCanDrawOverlays(false)
        super.onCreate()
    }
}
