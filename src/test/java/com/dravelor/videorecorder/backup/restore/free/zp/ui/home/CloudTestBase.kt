package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.model.Model
import com.amplifyframework.datastore.generated.model.UserPackage
import com.amplifyframework.datastore.generated.model.UserProfile
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenRecorderInfoDatabase
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.google.firebase.auth.FirebaseAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** Shared setup of the cloud and backup tests: a signed-in user and the app's screens. */
abstract class CloudTestBase {
    protected val phone = "+15551234567"

    protected val app get() = RuntimeEnvironment.getApplication()
    protected val db get() = ScreenRecorderInfoDatabase.getDatabase(app)
    protected val recorderDir get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "SuperScreenRecorder")

    /** A small real PNG, which the image views can decode. */
    protected val pngBytes: ByteArray by lazy {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        out.toByteArray()
    }

    /** The stored object under the user's folder, as the storage keeps it on this device. */
    protected fun cloudObject(key: String) = File(app.filesDir, "amplify-storage/$phone/$key")

    /** Polls up to 5 s, running the main looper, until get gives a value. */
    protected fun <T> waitFor(get: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    protected fun putObject(key: String, bytes: ByteArray) {
        var done = false
        Amplify.Storage.uploadInputStream(key, bytes.inputStream(), { done = true }, {})
        waitFor { done.takeIf { it } }
    }

    protected fun <M : Model> create(model: M): M {
        var done = false
        Amplify.API.mutate(ModelMutation.create(model), { done = true }, {})
        waitFor { done.takeIf { it } }
        return model
    }

    protected fun <M : Model> records(type: Class<M>): List<M> {
        var items: List<M>? = null
        Amplify.API.query(ModelQuery.list(type), { items = it.data.items.toList() }, {})
        return waitFor { items }
    }

    /**
     * A Firebase user with a UserProfile on the Free package in the API store, then MainActivity
     * with the permissions it asks for (storage only if [storage]), once its start-up sign-in has loaded the user and storage.
     */
    protected fun signedInMainActivity(storage: Boolean = true): MainActivity {
        FirebaseAuth.getInstance().signInAnonymously()
        val tokenTask = waitFor { FirebaseAuth.getInstance().currentUser }.getIdToken(true)
        val token = waitFor { if (tokenTask.isComplete) tokenTask.result.token else null }
        val client = Amplify.Auth.getPlugin("awsCognitoAuthPlugin").escapeHatch as AWSMobileClient
        client.federatedSignIn("test", token, object : Callback<UserStateDetails> {
            override fun onResult(result: UserStateDetails?) {}
            override fun onError(e: Exception?) {}
        })
        val identity = waitFor { client.identityId }
        val free = records(UserPackage::class.java).single { it.name == "Free" }
        create(UserProfile.builder().cognitoUserId(identity).username("Ann").phone(phone)
            .id(identity).packageId(free.id).build())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        if (storage) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowSettings.setCanDrawOverlays(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val unset = activity.getString(R.string.free_space)
        waitFor { LoggedInUser.user?.takeIf { activity.findViewById<TextView>(R.id.freeSpace).text != unset } }
        return activity
    }

    /** The holder of the first row in the list with this id, once the list shows it. */
    protected fun <H : RecyclerView.ViewHolder> MainActivity.row(listId: Int): H = waitFor {
        @Suppress("UNCHECKED_CAST")
        findViewById<RecyclerView>(listId)?.findViewHolderForAdapterPosition(0) as H?
    }

    protected fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the row's popup menu from its dots and picks the item. */
    protected fun clickMenuItem(dots: View, itemId: Int) {
        click(dots)
        fun list(view: View): ListView? = view as? ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        val menu = list(shadowOf(app).latestPopupWindow.contentView)!!
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == itemId }
        menu.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the latest dialog with its positive button ("Yes"). */
    protected fun confirmDialog() {
        click((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }
}
