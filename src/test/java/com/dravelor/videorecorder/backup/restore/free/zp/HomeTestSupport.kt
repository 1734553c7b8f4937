package com.dravelor.videorecorder.backup.restore.free.zp

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

internal fun homeIdle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits up to 5 s for [condition], running the main looper meanwhile. */
internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        homeIdle()
        Thread.sleep(20)
    }
}

/** Runs [block] on a worker thread (Room refuses the main thread) and returns its result. */
internal fun <T> onWorker(block: () -> T): T {
    var result: T? = null
    Thread { result = block() }.apply { start(); join() }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/** The home screen as a user with storage, microphone and overlay permission sees it. */
internal fun homeLaunchMain(signedIn: Boolean = false): ActivityController<MainActivity> {
    if (signedIn) {
        FirebaseAuth.getInstance().signInAnonymously()
        homeIdle()
    }
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
    ShadowSettings.setCanDrawOverlays(true)
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { homeIdle() }
}

internal fun MainActivity.homeContent(): Fragment? = supportFragmentManager.findFragmentById(R.id.content_fragment_container)

internal fun MainActivity.homeClick(id: Int) {
    findViewById<android.view.View>(id).performClick()
    homeIdle()
}

/** The message of the dialog now showing (then dismissed), or null. */
internal fun homeTakeDialogMessage(): String? {
    val dialog: Dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
    val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
    dialog.dismiss()
    homeIdle()
    return message
}
