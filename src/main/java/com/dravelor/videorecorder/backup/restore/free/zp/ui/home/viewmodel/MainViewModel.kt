/*
 * Backs the home screens with video and screenshot records held by two repositories, and runs the
 * signed-in user's profile flow against Firebase and Amplify. The record operations hand each call
 * to the matching repository and return at once, running the work in viewModelScope. Both profile
 * entry points check the network and post Loading first. If LoggedInUser.user is empty, they then
 * refresh the Firebase ID token and sign in to Cognito with it. Next they load the profile,
 * package and storage total and cache them in LoggedInUser before continuing. Each outcome reaches
 * the UI only through profileUiState, or through networkUiState when offline.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.UserPackage
import com.amplifyframework.datastore.generated.model.UserProfile
import com.google.firebase.auth.FirebaseAuth
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.AdsManager
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.FilePathHelper
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.NetworkManager
import com.dravelor.videorecorder.backup.restore.free.zp.data.ScreenShotsInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.VideoInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.ScreenShotsInfoOperations
import com.dravelor.videorecorder.backup.restore.free.zp.data.database.VideoInfoOperations
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateNetwork
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateProfile
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File

/**
 * Implements both operations interfaces by delegating to the repositories created below. Write and
 * status calls are fire-and-forget coroutines in viewModelScope, so callers get no result or error
 * back, and pending work is cancelled when the ViewModel is cleared.
 */
class MainViewModel(val app: Application) : AndroidViewModel(app),
    VideoInfoOperations, ScreenShotsInfoOperations {

    /**
     * Only ever receives NetworkNotAvailable, set by updateUserProfile and loadUserProfileData
     * before they start any other work.
     */
    val networkUiState = MutableLiveData<UiStateNetwork>()
    /**
     * Drives the whole profile flow. Loading and PickImage are assigned with value, which LiveData
     * requires on the main thread. Results from Firebase and Amplify callbacks use postValue,
     * which may be called from any thread.
     */
    val profileUiState = MutableLiveData<UiStateProfile>()
    var adsManager: AdsManager? = null


    private val videoInfoRepository = VideoInfoRepository(app)
    private val screenShotsInfoRepository = ScreenShotsInfoRepository(app)

    /**
     * Starts as a MutableLiveData that never gets a value. getAllVideos swaps in the repository's
     * LiveData, so observers must attach after that call or they keep watching this empty
     * instance. The same holds for screenShotsInfoList with getAllScreenShots.
     */
    var videoInfoList: LiveData<List<VideoInfo>> = MutableLiveData()
    var screenShotsInfoList: LiveData<List<ScreenShotInfo>> = MutableLiveData()
    /**
     * These four counts are fetched once, when the ViewModel is built, and are not replaced
     * afterwards.
     */
    var localVideosCount = videoInfoRepository.getLocalVideosCount()
    var cloudVideosCount = videoInfoRepository.getCloudVideosCount()
    var localScreenshotCount = screenShotsInfoRepository.getLocalScreenshotsCount()
    var cloudScreenshotCount = screenShotsInfoRepository.getCloudScreenshotsCount()


    /**
     * Returns a fresh, empty LiveData at once and fills it when the coroutine finishes the
     * repository lookup. Observers therefore see no value until then, and each call creates a
     * separate LiveData.
     */
    override fun getVideoInfo(name: String): LiveData<VideoInfo> {
        val videoInfoLiveData = MutableLiveData<VideoInfo>()
        viewModelScope.launch {
            videoInfoLiveData.value = videoInfoRepository.getVideoInfo(name)
        }
        return videoInfoLiveData
    }

    override fun getAllVideos() {

        // Replaces the reference rather than setting a value, so any earlier observer of
        // videoInfoList stays on the old object.
        videoInfoList = videoInfoRepository.getAllVideos()

    }

    /**
     * Suspends, so it must be called from a coroutine. It returns a plain snapshot list that does
     * not update later.
     */
    override suspend fun getVideosWithoutLiveData(): List<VideoInfo> =
        videoInfoRepository.getAllVideosWithoutLiveData()


    /**
     * The caller gets control back before the save runs. Exceptions are caught inside the
     * coroutine so they do not reach viewModelScope.
     */
    override fun saveVideoInfo(videoInfo: VideoInfo) {
        viewModelScope.launch {
            try {
                videoInfoRepository.saveVideo(videoInfo)
            } catch (e: Exception) {
                // failures are ignored
            }
        }

    }

    override fun saveVideosInfo(videos: List<VideoInfo>) {

        viewModelScope.launch {
            try {
                videoInfoRepository.saveVideos(videos)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    override fun deleteVideoInfo(name: String) {

        viewModelScope.launch {
            try {
                videoInfoRepository.deleteVideo(name)
            } catch (e: Exception) {
                // failures are ignored
            }
        }

    }

    /**
     * Unlike the save and delete calls, this coroutine has no try/catch around the repository
     * call.
     */
    override fun setVideoActiveStatus(name: String, isActive: Boolean) {

        viewModelScope.launch {
            videoInfoRepository.setVideoActiveStatus(name, isActive)
        }

    }

    override fun setVideoSyncedStatus(name: String, isSynced: Boolean) {

        viewModelScope.launch {
            videoInfoRepository.setVideoSyncedStatus(name, isSynced)
        }

    }

    override fun getScreenShotInfo(name: String) {

        viewModelScope.launch {
            screenShotsInfoRepository.getScreenShotInfo(name)
        }

    }

    /**
     * Same reference swap as getAllVideos: observe screenShotsInfoList only after calling this.
     */
    override fun getAllScreenShots() {
        screenShotsInfoList = screenShotsInfoRepository.getAllScreenShots()
    }

    override fun saveScreenShotInfo(screenShotInfo: ScreenShotInfo) {
        viewModelScope.launch {
            screenShotsInfoRepository.saveScreenShot(screenShotInfo)
        }

    }

    override fun saveScreenShotsInfo(screenShots: List<ScreenShotInfo>) {
        viewModelScope.launch {
            screenShotsInfoRepository.saveScreenShots(screenShots)
        }

    }

    override fun deleteScreenShotInfo(name: String) {
        viewModelScope.launch {
            screenShotsInfoRepository.deleteScreenShot(name)
        }

    }

    override fun setScreenShotSyncedStatus(name: String, isSynced: Boolean) {
        viewModelScope.launch {
            screenShotsInfoRepository.setScreenShotSyncedStatus(name, isSynced)
        }
    }

    override fun setScreenShotActiveStatus(name: String, isActive: Boolean) {

        viewModelScope.launch {
            screenShotsInfoRepository.setScreenShotActiveStatus(name, isActive)
        }
    }

    /**
     * Suspending snapshot counterpart of getAllScreenShots. It is declared here rather than as an
     * override.
     */
    suspend fun getAllScreenShotsWithoutLiveData(): List<ScreenShotInfo> =
        screenShotsInfoRepository.getAllScreenShotsWithoutLiveData()


    /**
     * Steps run in a fixed order: network gate, then Loading, then either a direct updateProfile
     * or the token refresh and Cognito sign-in chain. updateProfile runs only once that chain has
     * cached the user.
     */
    fun updateUserProfile(userName: String, profileImage: File?) {
        if (!NetworkManager.isNetworkAvailable(app)) {
            networkUiState.value = UiStateNetwork.NetworkNotAvailable
            return
        }
        profileUiState.value = UiStateProfile.Loading
        Timber.d("Checking user details")
        // A null LoggedInUser.user means the sign-in chain has not finished in this process, so
        // the Cognito identity and profile id are not yet available.
        if (LoggedInUser.user == null) {
            Timber.d("User is null ")
            //User is not fetched yet
            val auth = FirebaseAuth.getInstance()
            // getIdToken(true) forces a fresh token from Firebase instead of a cached one before
            // it is exchanged with Cognito. A failed task posts Error and stops here.
            auth.currentUser!!.getIdToken(true).addOnCompleteListener {
                if (it.isSuccessful) {
                    val idToken = it.result?.token!!
                    awsSignInWithFirebaseToken(idToken) {
                        updateProfile(userName, profileImage)
                    }
                } else {
                    profileUiState.postValue(UiStateProfile.Error)
                }
            }

        } else {
            updateProfile(userName, profileImage)
        }

    }

    /**
     * Reloads the current UserProfile by the cached cognitoUserId and applies the new username.
     * With an image, the upload finishes first and the record is changed only after it succeeds.
     * Without one, the record is changed straight away.
     */
    private fun updateProfile(userName: String, profileImage: File?) {
        Timber.d("11111")
        Amplify.API.query(
            ModelQuery.get(UserProfile::class.java, LoggedInUser.user?.cognitoUserId!!),
            { response ->
                Timber.d("2222--" + response.errors + " --- " + response.data)
                if (response.hasData()) {
                    val user = response.data
                    if (profileImage != null) {
                        // The stored file name keeps the picked file's extension. For example,
                        // photo.jpg gives "profileImage.jpg", which is combined with the user's
                        // phone number to form the storage key.
                        val profileImagePath = FilePathHelper.getUserProfileImagePath(
                            LoggedInUser.user!!.phoneNumber, "profileImage.${profileImage.extension}"
                        )
                        // The updated record is built before the upload but sent only from the
                        // upload's success callback. A failed upload therefore leaves the stored
                        // profile untouched.
                        val updatedUser =
                            user.copyOfBuilder().username(userName).profileImage(profileImagePath)
                                .build()
                        Timber.d("Updated user is: $updatedUser")
                        // The same profileImagePath serves as the upload key and as the value
                        // written to the profile. The record then points at exactly the object
                        // just uploaded.
                        Amplify.Storage.uploadFile(
                            profileImagePath,
                            profileImage,{
                            Timber.d("User profile image is uploaded")
                            //Update user profile
                            updateAwsUserProfile(updatedUser)
                        }, { error ->
                            Timber.d("unable to upload profile image-" +error)
                            profileUiState.postValue(UiStateProfile.Error)
                        })
                    } else {
                        val updatedUser = user.copyOfBuilder().username(userName).build()
                        Timber.d("Updated user is: $updatedUser")
                        updateAwsUserProfile(updatedUser)
                    }
                } else {
                    Timber.d("no value for user ")
                    profileUiState.postValue(UiStateProfile.Error)
                }
            },
            { error ->
                Timber.d("Unable to load data: " + error.localizedMessage)
                profileUiState.postValue(UiStateProfile.Error)
            })
    }

    /**
     * Last step of updateProfile. The success callback posts ProfileComplete, and the failure
     * callback posts Error.
     */
    private fun updateAwsUserProfile(updatedUser: UserProfile) {
        //Update user profile
        Amplify.API.mutate(
            ModelMutation.update(updatedUser),
            { response ->
                Timber.d("User profile is updated: $updatedUser")
                profileUiState.postValue(UiStateProfile.ProfileComplete)
            },
            { error ->
                Timber.d("Unable to update user profile: $error")
                profileUiState.postValue(UiStateProfile.Error)
            }
        )
    }

    /**
     * Signs in to Cognito with the Firebase token, then loads profile, package and storage total.
     * It caches them in LoggedInUser and only then calls onSignedIn. Every failure before that posts
     * Error.
     */
    private fun awsSignInWithFirebaseToken(idToken: String, onSignedIn: () -> Unit) {
        //attempt authentication
        val plugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
        // The escape hatch gives direct access to the AWSMobileClient. federatedSignIn and
        // identityId are used from it below.
        val mobileClient = plugin.escapeHatch as AWSMobileClient?
        Timber.d("Before authentication: " + mobileClient?.identityId)
        // Exchanges the Firebase ID token for a Cognito identity under the given provider string.
        // After success, mobileClient.identityId is the key used to fetch UserProfile.
        mobileClient?.federatedSignIn("securetoken.google.com/your-firebase-project-id",
            idToken,
            object : Callback<UserStateDetails> {
                override fun onResult(result: UserStateDetails?) {
                    // Sign-in succeeded
                    Timber.e("sign in success" + result?.details + ' ' + mobileClient.identityId)
                    //get user data from aws
                    Amplify.API.query(
                        ModelQuery.get(UserProfile::class.java, mobileClient.identityId),
                        { response ->
                            if (response.hasData()) {
                                // The profile's packageId selects which UserPackage to load next.
                                // The phone field names the storage folder listed after that.
                                val user = response.data
                                //fetch user package
                                Amplify.API.query(
                                    ModelQuery.get(
                                        UserPackage::class.java,
                                        user.packageId
                                    ),
                                    { pkg ->

                                        Timber.d("${pkg.data}")
                                        if (pkg.hasErrors()) {
                                            Timber.d("Error - " + pkg.errors)
                                            // A package response with errors stops the chain here,
                                            // so LoggedInUser is not set and onSignedIn is not
                                            // called.
                                            profileUiState.postValue(UiStateProfile.Error)
                                            return@query
                                        }
                                        val userPackage = pkg.data
                                        Timber.d("User package is $userPackage")
                                        //Get total size of the user's own folder
                                        Amplify.Storage.list(user.phone + "/",
                                            {
                                                Timber.d("Result is " + it.items)
                                                // Adds the sizes of every listed item under the
                                                // user's phone prefix as a Double. For example, two
                                                // items of 1000 and 2500 give a total of 3500.0, and
                                                // an empty folder gives 0.0.
                                                val total = it.items.sumOf { it.size.toDouble() }
                                                Timber.d("Total size: $total")
                                                Timber.d("Information is: $user,$userPackage")
                                                // setUser must come before onSignedIn(), because the
                                                // continuation reads LoggedInUser.user with !!.
                                                LoggedInUser.setUser(user, total, userPackage)

                                                onSignedIn()
                                            }, {
                                                Timber.d("List failure caused by $it")
                                                profileUiState.postValue(UiStateProfile.Error)
                                            })


                                    },
                                    {
                                        Timber.d("Error by $it")
                                        profileUiState.postValue(
                                            UiStateProfile.Error
                                        )
                                    }
                                )
                            } else {
                                Timber.d("No user found--")
                                profileUiState.postValue(UiStateProfile.Error)
                            }
                        },
                        { error ->
                            Timber.d("Unable to load data: " + error.localizedMessage)
                            profileUiState.postValue(UiStateProfile.Error)
                        })


                }

                // A failed federated sign-in posts Error. LoggedInUser stays unset, so the next
                // profile call tries the whole chain again.
                override fun onError(e: Exception) {
                    Timber.e("sign-in error: $e")
                    Timber.d("onError authentication: " + mobileClient.identityId)
                    profileUiState.postValue(UiStateProfile.Error)
                }
            })
    }

    /**
     * Runs the same network gate, Loading state and optional sign-in chain as updateUserProfile,
     * but ends by reading the profile instead of writing it.
     */
    fun loadUserProfileData() {
        if (!NetworkManager.isNetworkAvailable(app)) {
            networkUiState.value = UiStateNetwork.NetworkNotAvailable
            return
        }
        Timber.d("Checking user details")

        profileUiState.value = UiStateProfile.Loading
        if (LoggedInUser.user == null) {
            //User is not fetched yet
            val auth = FirebaseAuth.getInstance()
            auth.currentUser!!.getIdToken(true).addOnCompleteListener {
                if (it.isSuccessful) {
                    val idToken = it.result?.token!!
                    awsSignInWithFirebaseToken(idToken) {
                        loadUserProfile()
                    }
                } else {
                    profileUiState.postValue(UiStateProfile.Error)
                }
            }
        } else {
            loadUserProfile()
        }
    }

    /**
     * Reads the profile id from the mobile client's current identityId rather than from
     * LoggedInUser. It posts ShowProfile on success and Error otherwise.
     */
    private fun loadUserProfile() {

        //Get user id
        val plugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
        val mobileClient = plugin.escapeHatch as AWSMobileClient?
        Timber.d("Before authentication: " + mobileClient?.identityId)

        Amplify.API.query(
            ModelQuery.get(UserProfile::class.java, mobileClient!!.identityId),
            { response ->
                if (response.hasData()) {
                    val user = response.data
                    Timber.d("User found is $user")
                    // response.data is only reached after hasData() has returned true in the
                    // branch above.
                    profileUiState.postValue(UiStateProfile.ShowProfile(user!!))
                } else {

                    profileUiState.postValue(UiStateProfile.Error)
                }
            },
            { error ->
                Timber.d("Unable to load user data: $error")
                profileUiState.postValue(UiStateProfile.Error)
            })
    }

    /**
     * Sets PickImage directly with value, so it must be called on the main thread, for example
     * from a click handler.
     */
    fun pickImage() {
        profileUiState.value = UiStateProfile.PickImage
    }
}
