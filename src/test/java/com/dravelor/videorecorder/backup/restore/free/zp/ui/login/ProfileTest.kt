/*
 * Robolectric tests cover the profile step that follows sign-in and the user tab in MainActivity,
 * both working against the Amplify API and Storage categories. Tests reach the profile screen
 * through the sign-in helpers in LoginTest, pick an image through ImagePickerActivity with
 * pickImage, press Next, and read back LoggedInUser or the stored UserProfile. await turns an
 * Amplify success callback into a return value, so a test can create or check cloud records
 * directly. Some tests put unconfigured Amplify plugins in place to make a save step fail.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.PaginatedResult
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserPackage
import com.amplifyframework.datastore.generated.model.UserProfile
import com.amplifyframework.datastore.generated.model.UserScreenshot
import com.amplifyframework.datastore.generated.model.UserVideo
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.Utils
import com.dravelor.videorecorder.backup.restore.free.zp.data.ScreenShotsInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.VideoInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.waitFor
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    /**
     * Writes a 40x30 PNG into the activity's cache and returns the file; every call overwrites
     * picked.png.
     */
    private fun pngFile(activity: Activity) = File(activity.cacheDir, "picked.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Taps the profile image and picks a PNG through the ImagePicker screen and the system chooser. */
    private fun pickImage(host: Activity) {
        host.findViewById<View>(R.id.iv_profile).performClick()
        idle()
        // Tapping the image may start more than one activity for a result; the sequence skips to
        // the ImagePickerActivity request, ending at the first null, and first() throws if none is
        // found.
        val request = generateSequence { shadowOf(host).nextStartedActivityForResult }
            .first { it.intent.component?.className == ImagePickerActivity::class.java.name }
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, request.intent).setup().get()
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(pngFile(host))))
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /**
     * True once a bitmap drawable is set and the loader is INVISIBLE, the state the loader is left
     * in when loading ends.
     */
    private fun imageShown(activity: Activity) = activity.findViewById<ImageView>(R.id.iv_profile).drawable is BitmapDrawable &&
        activity.findViewById<View>(R.id.pbLoadingLogin).visibility == View.INVISIBLE

    /**
     * Queues the value the callback receives and waits up to 5 seconds for it; on timeout poll
     * gives null and the !! throws. Callers pass an empty error callback, so a failed call also
     * ends in that timeout.
     */
    private fun <T> await(call: (Consumer<T>) -> Unit): T {
        val result = LinkedBlockingQueue<T>()
        call(Consumer { result.put(it) })
        return result.poll(5, TimeUnit.SECONDS)!!
    }

    /**
     * Waits for LoginActivity to finish, checks that it started MainActivity, and returns that
     * intent so the test can build the activity.
     */
    private fun startedMain(login: LoginActivity): Intent {
        waitFor { login.isFinishing }
        val started = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        return started
    }

    // J12 new user: picked image uploaded, UserProfile created on the Free package, LoggedInUser set, MainActivity opened.
    @Test
    fun newUserProfileIsCreatedOnFreePackage() {
        val activity = launchLogin()
        signInAnonymously(activity)
        pickImage(activity)
        // The name is typed with surrounding spaces, and the saved user name must come out
        // trimmed.
        activity.findViewById<EditText>(R.id.et_username).setText(" Ann ")
        activity.clickButton(R.id.layout_btn_profile_next)
        startedMain(activity)
        val user = LoggedInUser.user!!
        assertEquals("Ann", user.userName)
        assertEquals("Free", user.userPackage.name)
        assertEquals(activity.loginViewModel.userCognitoId, user.cognitoUserId)
        // The image key is the user's phone number followed by profileImage/profileImage.jpg, even
        // though a PNG was picked.
        assertEquals("${user.phoneNumber}/profileImage/profileImage.jpg", user.profileImage)
    }

    // J12 save errors: a failed package list, a create answered with errors, a failed upload each show the error and drop the loader.
    @Test
    fun failedSaveShowsError() {
        val activity = launchLogin()
        signInAnonymously(activity)
        activity.findViewById<EditText>(R.id.et_username).setText("Eve")
        // Each failure must show the load-error toast and leave the loader invisible;
        // ShadowToast.reset clears the last toast so the wait only sees a new one.
        fun nextFails() {
            ShadowToast.reset()
            activity.clickButton(R.id.layout_btn_profile_next)
            waitFor { ShadowToast.getTextOfLatestToast() == "Unable to load data, Please try again" }
            assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.pbLoadingLogin).visibility)
        }
        val api = Amplify.API
        // The configured plugin is kept and restored after this step, so later steps reach the API
        // again.
        Amplify.API = AWSApiPlugin() // not configured: every request fails
        nextFails()
        Amplify.API = api
        val id = activity.loginViewModel.userCognitoId
        // A profile holding only this id is created in advance, so the app's own create for the
        // same id comes back with errors.
        await<GraphQLResponse<UserProfile>> { Amplify.API.mutate(ModelMutation.create(UserProfile.justId(id)), it, {}) }
        nextFails()
        // Once an image is picked, Next has to upload it, and the unconfigured Storage plugin
        // makes that upload fail.
        pickImage(activity)
        Amplify.Storage = AWSS3StoragePlugin()
        nextFails()
    }

    // J12 returning user (and the new/returning decision): saved name and image shown, cloud items copied into Room, Next updates.
    @Test
    fun returningUserSeesSavedProfileAndUpdatesIt() {
        // On the first sign-in no profile exists yet, so isNewUser is true; the test then creates
        // this identity's cloud records itself.
        val first = launchLogin()
        signInWithGoogle(first, "bea@example.com")
        assertTrue(first.loginViewModel.isNewUser)
        val id = first.loginViewModel.userCognitoId
        val image = "bea@example.com/profileImage/profileImage.png"
        // The Free package is found by name so the profile can point at its id.
        val free = await<GraphQLResponse<PaginatedResult<UserPackage>>> {
            Amplify.API.query(ModelQuery.list(UserPackage::class.java), it, {})
        }.data.items.first { it.name == "Free" }
        await<StorageUploadFileResult> { Amplify.Storage.uploadFile(image, pngFile(first), it, {}) }
        await<GraphQLResponse<UserProfile>> { Amplify.API.mutate(ModelMutation.create(UserProfile.builder()
            .cognitoUserId(id).username("Bea").phone("bea@example.com").id(id).profileImage(image)
            .packageId(free.id).build()), it, {}) }
        // One synced video and one synced screenshot are stored in the cloud, and the second
        // sign-in must copy both into Room.
        await<GraphQLResponse<UserVideo>> { Amplify.API.mutate(ModelMutation.create(UserVideo.builder()
            .cognitoUserId(id).videoName("clip.mp4").duration("3000").dateCreated("1700000000000")
            .synced(true).build()), it, {}) }
        await<GraphQLResponse<UserScreenshot>> { Amplify.API.mutate(ModelMutation.create(UserScreenshot.builder()
            .cognitoUserId(id).screenshotName("shot.png").dateCreated("1700000000000").synced(true).build()), it, {}) }

        // The second sign-in with the same Google email finds the existing profile, so isNewUser
        // is false and the saved name and image load.
        val activity = launchLogin()
        signInWithGoogle(activity, "bea@example.com")
        assertFalse(activity.loginViewModel.isNewUser)
        val name = activity.findViewById<EditText>(R.id.et_username)
        waitFor { name.text.toString() == "Bea" && imageShown(activity) }
        waitFor {
            // The repository reads run inside runBlocking on Dispatchers.IO, off the main thread,
            // and the wait repeats them until both items are present.
            runBlocking(Dispatchers.IO) {
                VideoInfoRepository(activity.application).getAllVideosWithoutLiveData().any { it.name == "clip.mp4" } &&
                    ScreenShotsInfoRepository(activity.application).getAllScreenShotsWithoutLiveData().any { it.name == "shot.png" }
            }
        }
        // Next with a changed name updates the existing profile, and both LoggedInUser and the
        // stored record must show the new name.
        name.setText("Bee")
        activity.clickButton(R.id.layout_btn_profile_next)
        startedMain(activity)
        assertEquals("Bee", LoggedInUser.user!!.userName)
        assertEquals("Bee", await<GraphQLResponse<UserProfile>> {
            Amplify.API.query(ModelQuery.get(UserProfile::class.java, id), it, {})
        }.data.username)
    }

    // J12 user tab: InfoFragment shows the profile, rejects an empty name, reports a failed image upload, saves a new name and picked image, shows them again.
    @Test
    fun userTabShowsAndSavesProfile() {
        val login = launchLogin()
        signInAnonymously(login)
        val id = login.loginViewModel.userCognitoId
        login.findViewById<EditText>(R.id.et_username).setText("Cat")
        login.clickButton(R.id.layout_btn_profile_next)
        // MainActivity is built from the intent LoginActivity started, and the user icon then
        // opens the profile tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, startedMain(login)).setup().get()
        main.findViewById<View>(R.id.usericonbottombar).performClick()
        idle()
        val name = main.findViewById<EditText>(R.id.et_username)
        waitFor { name.text.toString() == "Cat" }
        // For an anonymous user the email line shows the Cognito id.
        assertEquals(id, main.findViewById<TextView>(R.id.textview_user_email).text.toString())
        // An empty name is refused with a toast before any save starts.
        name.setText("")
        main.clickButton(R.id.layout_btn_profile_next)
        assertEquals("Please enter valid username", ShadowToast.getTextOfLatestToast())
        name.setText("Dan")
        pickImage(main)
        // Deleting the image_picker cache folder removes the picked copy, so the upload fails with
        // the general error toast.
        File(main.cacheDir, "image_picker").deleteRecursively() // the picked copy is gone: the upload fails
        main.clickButton(R.id.layout_btn_profile_next)
        waitFor { ShadowToast.getTextOfLatestToast() == "Some error occurred, Please try again" }
        // A second pick supplies a fresh file, and Next then saves both the name and the image.
        pickImage(main)
        main.clickButton(R.id.layout_btn_profile_next)
        waitFor { ShadowToast.getTextOfLatestToast() == "Profile Updated" }
        // Moving to the videos tab and back must show the saved name and image again.
        main.findViewById<View>(R.id.videosIconBottomBar).performClick()
        idle()
        main.findViewById<View>(R.id.usericonbottombar).performClick()
        idle()
        waitFor { main.findViewById<EditText>(R.id.et_username).text.toString() == "Dan" && imageShown(main) }
        // The tab shows the image JPEG-compressed: a see-through pixel comes back opaque.
        val seeThrough = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.argb(128, 200, 0, 0)) }
        // Utils.getCompressed must return an opaque pixel for a half-transparent one.
        assertEquals(255, Color.alpha(Utils.getCompressed(seeThrough)!!.getPixel(0, 0)))
        // The stored image key is the user's id followed by profileImage/profileImage.jpg.
        assertEquals("$id/profileImage/profileImage.jpg", await<GraphQLResponse<UserProfile>> {
            Amplify.API.query(ModelQuery.get(UserProfile::class.java, id), it, {})
        }.data.profileImage)
    }
}
