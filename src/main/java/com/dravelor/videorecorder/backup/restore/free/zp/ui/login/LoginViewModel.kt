/*
 * Runs the sign-in and profile-setup flow: phone OTP verification, choice of login method, network
 * status, creating or updating the user's cloud profile through Amplify GraphQL and Storage, and
 * copying the user's video and screenshot records into local repositories. Each step reports to
 * the UI through one of five LiveData streams, and the observer carries out the actual Firebase or
 * sign-in work for states such as SendOtpToPhoneNumber and VerifyOtp. Firebase phone callbacks
 * arrive through the listener overrides and store the verification id and resend token that
 * verifyOtp later sends. userCognitoId must be set before any profile lookup, and
 * checkExistingUser sets isNewUser, which decides whether saveUserData creates or updates a
 * profile. Amplify and network callbacks use postValue, which may be called from any thread, while
 * UI entry points assign value directly, which LiveData allows only on the main thread.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobile.client.AWSMobileClient
import com.amplifyframework.api.ApiException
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
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageListResult
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.FilePathHelper
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.NetworkManager
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.PreferencesManager
import com.dravelor.videorecorder.backup.restore.free.zp.data.ScreenShotsInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.VideoInfoRepository
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.util.ArrayList
import java.util.Date

/**
 * Holds the login state for the screens that share it and receives Firebase phone-auth events
 * through the PhoneCallbacksListener overrides below.
 */
class LoginViewModel(val app: Application) : AndroidViewModel(app), PhoneCallbacksListener {

    /**
     * Key for every UserProfile get query here (existing-user check, update and load); empty until
     * the caller assigns it, and each query uses whatever value it holds at call time.
     */
    var userCognitoId = ""

    /**
     * Receives a code that onVerificationCodeDetected reports; nothing here verifies it until
     * verifyOtp is called with it.
     */
    var selectedOtpNumber: MutableLiveData<String> = MutableLiveData()

    private val preferencesManager = PreferencesManager(app)

    /**
     * Chooses between creating and updating a profile in loadPackageInfoAndSaveUserData; starts
     * true and changes only in checkExistingUser.
     */
    var isNewUser = true

    /**
     * Assigned once in init and reused by every start and cancel call.
     */
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Kept in step with the timer by startCountDownTimer, cancelTimer and onFinish, so callers can
     * query it without touching the timer.
     */
    var countTimerRunning = false

    private val RESEND_WAIT_MILLIS = 10_000L // Try to resend in 10 seconds

    private val TICK_INTERVAL_MILLIS = 1_000L // Count down

    /**
     * Receives the restored video records in loadUserVideosInfo; internal var, so code in the same
     * module can replace it.
     */
    internal var videoInfoRepository: VideoInfoRepository = VideoInfoRepository(app)

    /**
     * Receives the restored screenshot records in loadUserScreenshotsInfo.
     */
    internal var screenShotsInfoRepository: ScreenShotsInfoRepository = ScreenShotsInfoRepository(app)

    /**
     * Empty until onCodeSent runs; verifyOtp passes it on as it stands.
     */
    var verificationId: String = ""

    var phoneNumber: String = ""

    /**
     * Null until onCodeSent supplies a token.
     */
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    /**
     * Phone-number screen state: validation result, send request, auto-verification credential or
     * Firebase error.
     */
    var uiStatePhoneVerification: MutableLiveData<UiStatePhoneVerification> = MutableLiveData()

    /**
     * OTP screen state: count-down values, verify request, resend request, errors and the end of
     * the existing-user check.
     */
    var uiStateOtpVerification: MutableLiveData<UiStateOtpVerification> = MutableLiveData()

    /**
     * Profile screen state: image pick request, loading, completion, errors and the profile to
     * show.
     */
    var uiStateProfile: MutableLiveData<UiStateProfile> = MutableLiveData()

    /**
     * Connectivity state, set both by the registered network callback and by checkNetworkState.
     */
    var uiStateNetwork: MutableLiveData<UiStateNetwork> = MutableLiveData()

    /**
     * Login-method selection state: Gmail, phone, anonymous, loading, reset and the end of the
     * user check.
     */
    var uiStateLoginSelection: MutableLiveData<UiStateLoginSelection> = MutableLiveData()

    init {

        // Counts down RESEND_WAIT_MILLIS in TICK_INTERVAL_MILLIS steps, emitting the seconds left
        // and then a completion state.
        countDownTimer = object : CountDownTimer(RESEND_WAIT_MILLIS, TICK_INTERVAL_MILLIS) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value: a tick at 9,400 ms left shows 9, and a tick
                // at 800 ms gives 0, which returns early so the UI never shows 0; completion is
                // signalled by onFinish instead.
                val secondsRemaining = millisUntilFinished/1000
                if (secondsRemaining<1) return
                Timber.d("seconds remaining: %s", secondsRemaining)
                uiStateOtpVerification.value = UiStateOtpVerification.OtpCountDownTime(secondsRemaining.toString())
            }

            override fun onFinish() {
                Timber.d("Timer finished")
                countDownTimer.cancel()
                // Clears the flag when the full wait has run out, so a later check does not report
                // a running timer.
                countTimerRunning = false
                uiStateOtpVerification.value = UiStateOtpVerification.OtpCountDownTimeComplete
            }
        }

    }

    /**
     * Called when Firebase verifies the number without a typed code; the credential goes to the
     * observer, which signs in with it.
     */
    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        uiStatePhoneVerification.value =
                UiStatePhoneVerification.PhoneVerificationComplete(credential)
    }

    override fun onVerificationCodeDetected(code: String) {
        Timber.d("AuthActivityViewModel onReceive: success")
        selectedOtpNumber.value = code
    }

    /**
     * Passes the Firebase error to the phone screen as an Error state.
     */
    override fun onVerificationFailed(e: FirebaseException) {
        Timber.d(e)
        uiStatePhoneVerification.value = UiStatePhoneVerification.Error(e)
    }

    override fun onCodeSent(
            verification: String,
            token: PhoneAuthProvider.ForceResendingToken
    ) {
        // Later OTP checks are built from this verification id and its resend token.
        this.verificationId = verification
        this.resendToken = token
        // Posted after both fields are stored, so an observer reacting to OtpSent already has the
        // id and token in place.
        uiStatePhoneVerification.value = UiStatePhoneVerification.OtpSent
    }

    /**
     * Only registers on Lollipop and newer; older versions get no callbacks and rely on
     * checkNetworkState. An empty NetworkRequest matches any network, so onAvailable and onLost
     * fire for each network that comes or goes.
     */
    fun listenToNetworkConnectionChanges() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val connectivityManager =
                    app.getSystemService(Context.CONNECTIVITY_SERVICE)
                            as ConnectivityManager
            connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            super.onAvailable(network)
                            // postValue is used because ConnectivityManager runs these callbacks
                            // off the main thread.
                            uiStateNetwork.postValue(UiStateNetwork.NetworkAvailable)
                            Timber.d("Called connected")
                        }

                        override fun onLost(network: Network) {
                            super.onLost(network)
                            Timber.d("Called lost")
                            uiStateNetwork.postValue(UiStateNetwork.NetworkNotAvailable)
                        }
                    })
        }
    }

    /**
     * The parameter shadows the phoneNumber property, which this method leaves unchanged. Both
     * assignments dispatch at once to active observers, so they see Loading and then the send
     * request; the observer performs the actual sending.
     */
    fun sendOtpToPhone(phoneNumber: String) {
        if (LoginUtil.checkIfPhoneIsValid(phoneNumber)) {
            uiStatePhoneVerification.value = UiStatePhoneVerification.Loading
            uiStatePhoneVerification.value =
                    UiStatePhoneVerification.SendOtpToPhoneNumber(phoneNumber)
        } else {
            uiStatePhoneVerification.value = UiStatePhoneVerification.InvalidPhoneNumber
        }
    }

    /**
     * Sends the stored verificationId and resendToken along with the typed code; before onCodeSent
     * these are an empty string and null.
     */
    fun verifyOtp(otpNumber: String) {
        if (LoginUtil.checkIfOtpIsValid(otpNumber)) {
            uiStateOtpVerification.value = UiStateOtpVerification.Loading
            uiStateOtpVerification.value = UiStateOtpVerification.VerifyOtp(
                    verificationId,
                    resendToken,
                    otpNumber
            )
        } else {
            uiStateOtpVerification.value = UiStateOtpVerification.InvalidOtp
        }
    }

    /**
     * Only signals the request; the observer opens the picker and later passes the chosen file to
     * saveUserData.
     */
    fun pickImageFromGallery() {
        uiStateProfile.value = UiStateProfile.PickImage
    }

    /**
     * Posts Loading at once; the final ProfileComplete or Error arrives later from the Amplify
     * callbacks.
     */
    fun saveUserData(
            userName: String,
            profileImage: File?
    ) {
        uiStateProfile.value = UiStateProfile.Loading
        loadPackageInfoAndSaveUserData(userName, profileImage)
    }

    /**
     * Reads the phoneNumber property, the Firebase token stored by saveFirebaseAuthToken and the
     * Cognito identity id, then lists packages and branches on isNewUser. The identity id is null
     * when the plugin's escape hatch is null, because of the safe call.
     */
    private fun loadPackageInfoAndSaveUserData(
            userName: String,
            profileImage: File?
    ) {
        Timber.d("phone number is : $phoneNumber")
        val firebaseAuthToken = preferencesManager.getFirebaseToken()
        val authPlugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
        val client = authPlugin.escapeHatch as AWSMobileClient?
        val userAuthId = client?.identityId
        Amplify.API
                .query(
                        ModelQuery.list(UserPackage::class.java),
                        Consumer<GraphQLResponse<PaginatedResult<UserPackage>>> {
                            if (it.hasErrors()) {
                                Timber.d("Some errors loading packages: $it")
                                uiStateProfile.postValue(UiStateProfile.Error)
                                return@Consumer
                            }
                            // Takes the items of the page returned by this list query; the Free
                            // lookup only searches these.
                            val packages = it.data.toList()
                            // Requires a package named exactly Free among the listed items; the
                            // non-null assertion assumes one is present. New profiles are assigned
                            // this package's id.
                            val freePackage = packages.firstOrNull { userPackage ->
                                userPackage.name == "Free"
                            }!!
                            if (isNewUser) {
                                if (profileImage != null) {
                                    // The key combines the phone number with the file's extension;
                                    // for example, photo.jpg gives profileImage.jpg, and a file
                                    // with no dot gives profileImage. with nothing after it.
                                    val profileImagePath = FilePathHelper.getUserProfileImagePath(
                                            phoneNumber,
                                            "profileImage.${profileImage.extension}"
                                    )
                                    // Both id and cognitoUserId are the identity id, so later get
                                    // queries by userCognitoId find this record only when that
                                    // property holds the same value.
                                    val userProfile = UserProfile.builder()
                                            .cognitoUserId(userAuthId)
                                            .username(userName)
                                            .phone(phoneNumber)
                                            .profileImage(profileImagePath)
                                            .isActive(true)
                                            .gUid(firebaseAuthToken)
                                            .packageId(freePackage.id)
                                            .id(userAuthId)
                                            .build()
                                    // The image is uploaded first. The profile record is created
                                    // only from the upload's success callback, so a failed upload
                                    // creates no profile and posts Error.
                                    createNewAwsUserProfileWithImage(
                                            profileImagePath,
                                            profileImage,
                                            userProfile,
                                            freePackage
                                    )
                                } else {
                                    // Same record as the image branch but with no profileImage
                                    // field set.
                                    val userProfile = UserProfile.builder()
                                            .cognitoUserId(userAuthId)
                                            .username(userName)
                                            .phone(phoneNumber)
                                            .isActive(true)
                                            .gUid(firebaseAuthToken)
                                            .packageId(freePackage.id)
                                            .id(userAuthId)
                                            .build()
                                    createNewAwsUserProfileWithoutImage(userProfile, freePackage)
                                }
                            } else {
                                // Existing users keep their stored package; the freePackage found
                                // above is not used on this path.
                                updateAwsUserProfile(userName, profileImage)
                            }
                        },
                        Consumer {
                            Timber.d("Unable to load packages data: $it")
                            uiStateProfile.postValue(UiStateProfile.Error)
                        }
                )

    }

    /**
     * Creates the profile record and stores it in LoggedInUser with 0.0 used storage and the Free
     * package.
     */
    private fun createNewAwsUserProfileWithoutImage(
            userProfile: UserProfile?,
            freePackage: UserPackage
    ) {
        Timber.d("Profile to upload is : $userProfile")
        Amplify.API.mutate(
                ModelMutation.create(userProfile!!),
                Consumer<GraphQLResponse<UserProfile>> { response ->
                    try {
                        // A response without data fails the non-null assertion; the catch turns
                        // that, or any other exception here, into an Error state.
                        LoggedInUser.setUser(response.data!!,0.toDouble(),
                        freePackage)
                        uiStateProfile.postValue(UiStateProfile.ProfileComplete)
                    } catch (e: Exception) {
                        Timber.d("Error Saving user : Data not saved: $e")
                        uiStateProfile.postValue(UiStateProfile.Error)
                    }

                },
                Consumer {
                    Timber.d("saveData: Data not saved: $it")
                    uiStateProfile.postValue(UiStateProfile.Error)
                }
        )

    }

    /**
     * Looks up the stored profile by userCognitoId, optionally uploads a new image, then hands off
     * to updateUserProfile. When the response has no data nothing is posted, and a failed query is
     * only logged.
     */
    private fun updateAwsUserProfile(userName: String, profileImage: File?) {
        Amplify.API.query(
                ModelQuery.get(UserProfile::class.java, userCognitoId),
                Consumer<GraphQLResponse<UserProfile>>  {
                    if (it.hasData()) {
                        val userProfile = it.data
                        Timber.d("Upload image?: $profileImage")
                        if (profileImage != null) {
                            val profileImagePath = FilePathHelper.getUserProfileImagePath(
                                    phoneNumber, "profileImage.${profileImage.extension}"
                            )
                            // copyOfBuilder keeps all other stored fields; only the username and
                            // image key change.
                            val updatedProfile = userProfile.copyOfBuilder()
                                    .username(userName)
                                    .profileImage(profileImagePath)
                                    .build()
                            // The record is updated only after the upload succeeds; a failed
                            // upload posts Error and leaves the record unchanged.
                            Amplify.Storage.uploadFile(
                                    profileImagePath,
                                    profileImage,
                                    Consumer<StorageUploadFileResult> {
                                        Timber.d("User profile image is uploaded")
                                        updateUserProfile(updatedProfile, userProfile)
                                    },
                                    Consumer<StorageException> {
                                        Timber.d("unable to upload profile image-$it")
                                        uiStateProfile.postValue(UiStateProfile.Error)
                                    }
                            )
                        } else {
                            val updatedProfile = userProfile.copyOfBuilder()
                                    .username(userName)
                                    .build()
                            updateUserProfile(updatedProfile, userProfile)
                        }
                    }
                },
                Consumer<ApiException> {
                    Timber.d("Unable to load data: ${it.localizedMessage}")
                }
        )
    }

    /**
     * Chains three calls: the update mutation, a get of the package named by the stored profile's
     * packageId, and a storage listing under the phone number plus a slash. Only the last success
     * posts ProfileComplete; failures after the first step are logged without posting a state.
     */
    internal fun updateUserProfile(updatedUser: UserProfile, userProfile: UserProfile) {
        Amplify.API.mutate(
                ModelMutation.update(updatedUser),
                Consumer<GraphQLResponse<UserProfile>> { response1 ->
                    Timber.d("User is updated-" + response1.data)
                    // Uses the pre-update profile's packageId; the update does not change the
                    // package.
                    Amplify.API.query(
                            ModelQuery.get(UserPackage::class.java, userProfile.packageId),
                            Consumer<GraphQLResponse<UserPackage>> {
                                Timber.d("${it.data}")
                                if (it.hasErrors()) {
                                    Timber.d("Error - ${it.errors}")
                                    return@Consumer
                                }
                                val userPackage = it.data
                                Amplify.Storage.list(
                                        userProfile.phone + "/",
                                        Consumer<StorageListResult> {
                                            Timber.d("Result is ${it.items}")
                                            // Sums the size of every item in the user's folder.
                                            // For example, items of 200 and 300 give 500.0.
                                            var totalSizeInKb = 0.0
                                            val result = it.items
                                            for (storageItem in result) {
                                                totalSizeInKb += storageItem.size.toDouble()
                                            }
                                            Timber.d("Total size: $totalSizeInKb")

                                            // Shadows the parameter: LoggedInUser receives the
                                            // record returned by the update mutation, not the one
                                            // read before the update.
                                            val userProfile = response1.data
                                            LoggedInUser.setUser(userProfile,
                                            totalSizeInKb,
                                            userPackage)
                                            uiStateProfile.postValue(UiStateProfile.ProfileComplete)
                                        },
                                        Consumer {
                                            Timber.d("List failure $it")
                                        }
                                )
                            },
                            Consumer<ApiException> {
                                Timber.d("error : $it")
                            }
                    )
                },
                Consumer {
                    Timber.d("Error updating data-${it.localizedMessage}")
                }
        )
    }

    /**
     * Uploads the image under profileImagePath, then creates the profile record that already
     * points at that key, and stores the result in LoggedInUser with 0.0 used storage.
     */
    private fun createNewAwsUserProfileWithImage(
            profileImagePath: String,
            profileImage: File,
            userProfile: UserProfile,
            userPackage: UserPackage
    ) {
        Timber.d("Profile to upload is : $userProfile")
        Amplify.Storage.uploadFile(
                profileImagePath,
                profileImage,
                Consumer<StorageUploadFileResult>  {
                    Timber.d("profile image Upload Complete: ${it.key}")
                    Timber.d("profile image path: $profileImagePath")
                    Amplify.API.mutate(
                            ModelMutation.create(userProfile),
                            Consumer<GraphQLResponse<UserProfile>> { response ->
                                if (response.hasErrors()) {
                                    Timber.d("response errors: ${response.errors}")
                                }
                                // Errors in the response are only logged; success depends on data
                                // being present, so a response that has both data and errors still
                                // completes the profile.
                                if (response.hasData()) {
                                    val data = response.data
                                    Timber.d("saveData: Data Saved: with id: ${data.id}")
                                    Timber.d("New profile is: $userProfile")
                                    LoggedInUser.setUser(response.data!!,0.toDouble(),
                                    userPackage)
                                    uiStateProfile.postValue(UiStateProfile.ProfileComplete)
                                } else {
                                    Timber.d("Response has no data: $response")
                                    uiStateProfile.postValue(UiStateProfile.Error)
                                }
                            },
                            Consumer {
                                Timber.d("saveData: Data not saved: $it")
                                uiStateProfile.postValue(UiStateProfile.Error)
                            }
                    )
                },
                Consumer {
                    Timber.d("Upload Error: ${it.localizedMessage}")
                    uiStateProfile.postValue(UiStateProfile.Error)
                }
        )
    }

    /**
     * Stored in preferences so that loadPackageInfoAndSaveUserData can read it later and write it
     * to a new profile's gUid field.
     */
    fun saveFirebaseAuthToken(firebaseAuthToken: String) {
        preferencesManager.setFirebaseToken(firebaseAuthToken)
        Timber.d("Firebase Token Saved")
    }

    /**
     * Any response without data marks the user as new, and a failed query is treated the same way.
     * Both paths post UserCheckComplete to the OTP and login-selection streams, so whichever
     * screen is observing moves on.
     */
    fun checkExistingUser() {
        uiStateOtpVerification.postValue(UiStateOtpVerification.Loading)
        Amplify.API.query(
                ModelQuery.get(UserProfile::class.java, userCognitoId),
                Consumer<GraphQLResponse<UserProfile>> {
                    isNewUser = !it.hasData()
                    Timber.d("New user found? $isNewUser")
                    uiStateOtpVerification.postValue(UiStateOtpVerification.UserCheckComplete)
                    uiStateLoginSelection.postValue(UiStateLoginSelection.UserCheckComplete)
                },
                Consumer {
                    isNewUser = true
                    Timber.d("Unable to check user status: $it")
                    uiStateOtpVerification.postValue(UiStateOtpVerification.UserCheckComplete)
                    uiStateLoginSelection.postValue(UiStateLoginSelection.UserCheckComplete)
                }
        )
    }


    /**
     * Runs profile, then videos, then screenshots in sequence, ending in ShowProfile. When the
     * profile response has no data nothing further runs, and the Loading state stays in place.
     */
    fun loadUserData() {
        uiStateProfile.value = UiStateProfile.Loading
        Amplify.API.query(
                ModelQuery.get(UserProfile::class.java, userCognitoId),
                Consumer<GraphQLResponse<UserProfile>> {
                    if (it.hasData()) {
                        val userProfile = it.data
                        Timber.d("User found is $userProfile")
                        loadUserVideosInfo(userProfile)
                    }
                },
                Consumer {
                    Timber.d("Unable to load user data: $it")
                    uiStateProfile.postValue(UiStateProfile.Error)
                })
    }

    /**
     * Lists the user's videos by cognitoUserId, converts them to VideoInfo, and saves them in a
     * coroutine that the screenshot step does not wait for. If the query fails, screenshots are
     * skipped and the profile is shown straight away.
     */
    private fun loadUserVideosInfo(userProfile: UserProfile) {
        Amplify.API.query(
                ModelQuery.list(
                        UserVideo::class.java,
                        UserVideo.COGNITO_USER_ID.eq(userProfile.cognitoUserId)
                ),
                Consumer<GraphQLResponse<PaginatedResult<UserVideo>>> {
                    val userVideos = it.data.items.toList()
                    if (userVideos.isNotEmpty()) {
                        Timber.d("Video found: $userVideos")
                        val videos = ArrayList<VideoInfo>()
                        for (video in userVideos) {
                            videos.add(
                                    VideoInfo(
                                            video.videoName,
                                            video.duration.toLong(),
                                            Date(video.dateCreated.toLong()),
                                            video.synced,
                                            false,
                                            "",
                                            ""
                                    )
                            )
                        }
                        // Runs in viewModelScope, so the save is cancelled if the ViewModel is
                        // cleared first.
                        viewModelScope.launch {
                            videoInfoRepository.saveVideos(videos)
                        }
                    }
                    loadUserScreenshotsInfo(userProfile)
                },
                Consumer {
                    Timber.d("Unable to load user video information: $it")
                    uiStateProfile.postValue(UiStateProfile.ShowProfile(userProfile))
                })
    }

    /**
     * Same conversion as for videos, but into ScreenShotInfo. Every outcome ends in ShowProfile,
     * including a failed query.
     */
    internal fun loadUserScreenshotsInfo(userProfile: UserProfile) {
        Amplify.API.query(
                ModelQuery.list(
                        UserScreenshot::class.java,
                        UserScreenshot.COGNITO_USER_ID.eq(userProfile.cognitoUserId)
                ),
                Consumer<GraphQLResponse<PaginatedResult<UserScreenshot>>> {
                    val userScreenshots = it.data.items.toList()
                    if (userScreenshots.isNotEmpty()) {
                        Timber.d("Screenshots found: $userScreenshots")
                        val screenshots = ArrayList<ScreenShotInfo>()
                        for (screenshot in userScreenshots) {
                            screenshots.add(
                                    ScreenShotInfo(
                                            screenshot.screenshotName,
                                            Date(screenshot.dateCreated.toLong()),
                                            screenshot.synced,
                                            false,
                                            "",
                                            ""
                                    )
                            )
                        }
                        viewModelScope.launch {
                            screenShotsInfoRepository.saveScreenShots(screenshots)
                            // Within this branch ShowProfile is posted twice: once right away
                            // below and again after the save finishes.
                            uiStateProfile.postValue(UiStateProfile.ShowProfile(userProfile))
                        }

                    }

                    uiStateProfile.postValue(UiStateProfile.ShowProfile(userProfile))
                },
                Consumer {
                    Timber.d("Unable to load user video information: $it")
                    uiStateProfile.postValue(UiStateProfile.ShowProfile(userProfile))
                })
    }

    /**
     * Gives a one-off reading for use without the callback; it assigns value directly, so it must
     * be called on the main thread.
     */
    fun checkNetworkState() = if (NetworkManager.isNetworkAvailable(app)) {
        uiStateNetwork.value = UiStateNetwork.NetworkAvailable
    } else {
        uiStateNetwork.value = UiStateNetwork.NetworkNotAvailable
    }

    /**
     * Stops the timer first so no further count-down ticks follow the error state.
     */
    fun otpVerificationFailed(exception: Exception?) {
        cancelTimer()
        Timber.d("Otp error: $exception")
        uiStateOtpVerification.postValue(UiStateOtpVerification.OtpError)
    }

    /**
     * start begins a full wait of RESEND_WAIT_MILLIS each time it is called.
     */
    fun startCountDownTimer() {
        countDownTimer.start()
        countTimerRunning = true
    }

    fun cancelTimer() {
        countDownTimer.cancel()
        countTimerRunning = false
    }

    /**
     * Only signals the observer, which does the resend, presumably with the stored resendToken.
     */
    fun resendOtpCode() {
        uiStateOtpVerification.value = UiStateOtpVerification.ResendOTPCode
    }

    fun anonymousLogin() {
        // Both posts go to the login selection screen, which started the anonymous sign-in; only
        // the later one is delivered. No profile lookup is made, so the user counts as new.
        uiStateLoginSelection.postValue(UiStateLoginSelection.Loading)
        uiStateLoginSelection.postValue(UiStateLoginSelection.UserCheckComplete)
    }

    /**
     * Direct assignments reach active observers in order, so the Loading state is seen before the
     * Gmail request, unlike the posted values in anonymousLogin.
     */
    fun loginWithGmail() {
        uiStateLoginSelection.value = UiStateLoginSelection.Loading
        uiStateLoginSelection.value = UiStateLoginSelection.LoginWithGmail
    }

    fun loginWithPhoneNumber() {
        uiStateLoginSelection.value = UiStateLoginSelection.LoginWithPhoneNumber
    }

    /**
     * The observer performs the anonymous sign-in; this only publishes the request after Loading.
     */
    fun doAnonymousLogin() {
        uiStateLoginSelection.value = UiStateLoginSelection.Loading
        uiStateLoginSelection.value = UiStateLoginSelection.AnonymousLogin
    }

    /**
     * LiveData hands its last value to any new observer, so resetting keeps a returning screen
     * from acting on an old request again.
     */
    fun resetPhoneSelectionUiState() {
        uiStateLoginSelection.value = (UiStateLoginSelection.Reset)
    }

    /**
     * Same reason as the reset above: it clears the last phone state so it is not delivered again.
     */
    fun resetPhoneVerificationUiState() {
        uiStatePhoneVerification.value = (UiStatePhoneVerification.Reset)
    }

    /**
     * Clears the last OTP state, such as VerifyOtp, so a re-attached observer does not act on it
     * again.
     */
    fun resetOtpUiState() {
        uiStateOtpVerification.value = UiStateOtpVerification.Reset
    }

}
