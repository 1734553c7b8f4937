/*
 * Hosts the home screen of a screen recorder. A bottom bar swaps fragments in one container, and a
 * floating button drives HBRecorder. The adapter and fragment callbacks this activity implements
 * route to local and cloud media actions. A recording runs through handleRecordEvent, the runtime
 * permission prompts, startRecordingScreen and its MediaProjection consent, then onActivityResult,
 * and ends in HBRecorderOnComplete, which publishes the file and stores its info. Cloud actions
 * share one gate: a cached LoggedInUser acts at once, a Firebase session without one first fetches
 * a fresh ID token for a listener object, and no session shows the login dialog.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.Manifest
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.media.ThumbnailUtils
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.mobile.client.AWSMobileClient
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.gowtham.library.utils.CompressOption
import com.gowtham.library.utils.TrimVideo
import com.hbisoft.hbrecorder.HBRecorder
import com.hbisoft.hbrecorder.HBRecorderListener
import com.dravelor.videorecorder.backup.restore.free.zp.HBRecorderCodecInfo
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.AppConstants
import com.dravelor.videorecorder.backup.restore.free.zp.common.SdkHelper
import com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces.ContentTitleListener
import com.dravelor.videorecorder.backup.restore.free.zp.common.tasks.UpdateVideosTask
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.AdsManager
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.ThemeHelper
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.Utils
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser.user
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.ScreenVideo
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.services.Delegate
import com.dravelor.videorecorder.backup.restore.free.zp.services.FloatingViewService
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudScreenShotAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalScreenShotAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.BackupFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.BackupFragmentClickListener
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.InfoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.screenshot.ScreenshotFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.CloudVideoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.LocalVideoFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video.ScreenRecordingFragment
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel.MainViewModel
import com.dravelor.videorecorder.backup.restore.free.zp.ui.recording.RecordingActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.setting.SettingsActivity
import com.dravelor.videorecorder.backup.restore.free.zp.videoediting.FillModeCustomActivity

import eu.bolt.screenshotty.Screenshot
import eu.bolt.screenshotty.ScreenshotBitmap
import eu.bolt.screenshotty.ScreenshotManagerBuilder
import eu.bolt.screenshotty.rx.RxScreenshotManager
import eu.bolt.screenshotty.rx.asRxScreenshotManager
import eu.bolt.screenshotty.util.ScreenshotFileSaver

import github.nisrulz.screenshott.ScreenShott

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity
import iamutkarshtiwari.github.io.ananas.editimage.ImageEditorIntentBuilder

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements the adapter, fragment and recorder callback interfaces, so list rows, fragments and
 * HBRecorder all call back into this one activity. The activity holds the recording, permission,
 * network and cloud-storage state they rely on.
 */
class MainActivity : AppCompatActivity(), CloudVideoAdapter.CloudVideoCallbackInterface,
        LocalVideoAdapter.LocalVideoCallbackInterface,
        LocalScreenShotAdapter.LocalScreenshotCallbackInterface,
        CloudScreenShotAdapter.CloudScreenshotCallbackInterface,
        ContentTitleListener, BackupFragmentClickListener, HBRecorderListener, MainActivityComm {

    /**
     * objects , view and variables
     */
    lateinit var hbRecorder: HBRecorder
    /**
     * Obtained from ViewModelProvider, so it outlives configuration changes. Every Room write for
     * videos and screenshots in this activity goes through it, and onCreate hands it the
     * AdsManager on each creation.
     */
    lateinit var mainViewModel: MainViewModel
    /**
     * The signed-in user, LoggedInUser.user; declared here because newer SDKs give Context a
     * getUser() that would otherwise hide the imported name.
     */
    private val user: LoggedInUser.User? @JvmName("getLoggedInUser") get() = LoggedInUser.user
    /**
     * Hidden in onCreate and shown again in onResume. onResume picks the stop or record icon from
     * hbRecorder.isBusyRecording, so the icon is corrected after any change made while the
     * activity was away.
     */
    private lateinit var fabButton: FloatingActionButton
    private lateinit var recordBottomBar:ImageView
    lateinit var videosIconBottomBar:ImageView
    lateinit var screenshotsIconBottombar:ImageView
    private lateinit var login_btn:ImageView
    lateinit var cloudIconBottomBar:ImageView
    lateinit var editIconBottomBar:ImageView
    lateinit var usericonbottombar:ImageView
    private lateinit var btnMainMenu:ImageView
    private lateinit var settingbutton:ImageView
    private var fabStartDrawable: Drawable? = null
    private var fabStopDrawable: Drawable? = null
    /**
     * The theme mode read in onCreate. maybeRecreate compares it with the current preference on
     * each resume and recreates the activity when they differ; both reads default to
     * "LIGHT_THEME".
     */
    private lateinit var mSavedTheme: String
    private lateinit var tvContentTitle:TextView
    private var mMediaProjectionManager: MediaProjectionManager? = null
    private var mBound = false
    /**
     * Shows the percentage of the package quota in use; only refreshStorageProgressBar sets it.
     */
    lateinit var pbStorageIndicator: ProgressBar
    private lateinit var storage_view_wrapper_junior:LinearLayout
    private lateinit var mNavigationView:NavigationView
    /**
     * The default preferences file. setStaticPreferences, customSettings and setOutputPath open
     * the same file again through PreferenceManager, so their keys share one namespace.
     */
    private lateinit var mSharedPreferences: SharedPreferences
    /**
     * Set by handleRecordEvent, getMustPermissions, both storage branches of
     * onRequestPermissionsResult, and ensureStoragePermission on every resume. While it is false,
     * every getOutput file helper returns null, and the download paths stop early with a toast.
     */
    private var mStoragePermissionGranted = false
    private var mSoundRecordingPermissionGranted = false
    /**
     * On Android Q and later, setOutputPath writes these before a recording starts and
     * updateGalleryUri reads them when it completes. The start and the completion must therefore
     * happen on the same activity instance.
     */
    var contentValues: ContentValues? = null
    var mUri: Uri? = null
    var mVideoArray = ArrayList<ScreenVideo>()
    var mVideoArrayUpdate = ArrayList<ScreenVideo>()
    private lateinit var adsManager: AdsManager
    var mLocalVideoInfoArray = ArrayList<VideoInfo>()
    /**
     * Registered in onResume and unregistered in onPause with mIntentFilter. onCreate fills that
     * filter with ACTION_DELETE_VIDEO and ACTION_UPDATE_FAB only; ACTION_DELETE_SCREENSHOT is not
     * added to it.
     */
    private val FabBroadcastReceiver: FabStateBroadCast = FabStateBroadCast()
    private val mIntentFilter: IntentFilter = IntentFilter()
    /**
     * Has the same value, 2084, as SYSTEM_ALERT_WINDOW_PERMISSION, the request code used to open
     * the overlay settings screen. onActivityResult does not pass results with this code to super.
     */
    private val CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084

    private inner class FabStateBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_DELETE_VIDEO -> {
                }
                ACTION_UPDATE_FAB -> {

                }
            }
        }
    }

     /**
      * Builds the screen in a fixed order. The theme comes before super.onCreate, then the
      * recorder and view model, the ads, the start-up sign-in check, the view lookups and
      * listeners, the first fragment and the initial tab icons. The storage permission request
      * comes last.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and setContentView inflate any view.
        // maybeRecreate relies on this, since the recreated activity picks up the changed theme
        // mode here.
        ThemeHelper.setTheme(this, R.style.AppTheme, R.style.AppTheme_Dark)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Publishes this instance through Delegate. A recreated activity overwrites the reference
        // with the new instance.
        Delegate.theMainActivity = this
        // The second argument registers this activity as the HBRecorderListener, so
        // HBRecorderOnStart, HBRecorderOnComplete and HBRecorderOnError all arrive here.
        hbRecorder = HBRecorder(this, this)
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        adsManager = AdsManager(this)
        mainViewModel.adsManager = adsManager
        // Loaded early so that onBackPressed and showInterstitialAd have an ad ready. Both skip
        // showing when getFullScreenAd returns null.
        adsManager.loadFullScreenAd()
        val adViewContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        adsManager.showBannerAd(adViewContainer, this)


        // With no network it does nothing. Otherwise it either starts the Firebase-to-AWS sign-in
        // chain or lists the cached user's cloud folder. Its results arrive asynchronously, after
        // the rest of onCreate has run.
        loadUserDetails()

        /*************************************** Initialization of the views  **********************************************/
        val hbRecorderCodecInfo = HBRecorderCodecInfo()
        hbRecorderCodecInfo.setContext(this)
        hbRecorderCodecInfo.getSupportedSizes()
        login_btn = findViewById(R.id.login_menu)
        btnMainMenu = findViewById(R.id.main_menu)
        fabButton = findViewById(R.id.fab_record)
        // Kept hidden until onResume, which shows it with the icon that matches the recorder's
        // state.
        fabButton.visibility = View.GONE
        tvContentTitle = findViewById(R.id.content_title)
        pbStorageIndicator = findViewById(R.id.pb_cloud_storage_indicator)
        storage_view_wrapper_junior = findViewById(R.id.storage_view_wrapper_junior)
        // The floating button and the bottom record button share handleRecordEvent, so a tap on
        // either one while recording stops the recording.
        fabButton.setOnClickListener { handleRecordEvent() }
        fabStartDrawable = getDrawable(R.drawable.record_fab)
        fabStopDrawable = getDrawable(R.drawable.ic_stop)

        // onResume hides this button whenever a Firebase user is signed in and shows it otherwise.
        login_btn.setOnClickListener {
            startActivity(Utils.getLoginIntent(this))
        }

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // The !! cannot fail here because a default is supplied. The value read here is the
        // baseline that maybeRecreate compares against.
        mSavedTheme = mSharedPreferences.getString("theme_mode",
                "LIGHT_THEME")!!

        /*************************************** Initialize click actions   **********************************************/
        settingbutton = findViewById(R.id.settingsFloat_button)
        // This button opens SettingsActivityJava, while the bottom bar's settings tab opens
        // SettingsActivity.
        settingbutton.setOnClickListener {
            val intent = Intent(this, SettingsActivityJava::class.java)
            startActivity(intent)
        }

        // setComm gives this first recording fragment the activity as its MainActivityComm.
        var recordingFragment = ScreenRecordingFragment()
        recordingFragment.setComm(this)
        // The recording fragment is added, not replaced, because the container is empty on first
        // creation. Later switches use replace. A restored activity gets its fragment back instead.
        if (savedInstanceState == null) supportFragmentManager
                .beginTransaction()
                .add(R.id.content_fragment_container, recordingFragment)
                .commit()
        btnMainMenu.setOnClickListener(mainMenuClickListener(this))
        videosIconBottomBar = findViewById(R.id.videosIconBottomBar)
        // Resets every tab icon first. A new ScreenRecordingFragment replaces the current one only
        // when the container holds some other fragment type that is visible, so tapping the active
        // tab only resets the icons.
        videosIconBottomBar.setOnClickListener {
            usericonbottombar.setImageResource(R.drawable.user_bottom_tab_unselected)
            handleSearchLayoutVisibility(true)
            handleTopLayoutVisibility(true)
            videosIconBottomBar.setImageResource(R.drawable.videos_bottom_nav_selected)
            screenshotsIconBottombar.setImageResource(R.drawable.screenshots_bottom_nav_unselected)
            cloudIconBottomBar.setImageResource(R.drawable.backup_bottom_nav_unselected)
            editIconBottomBar.setImageResource(R.drawable.settings_bottom_nav_unselected)
            val currentview = supportFragmentManager.findFragmentById(R.id.content_fragment_container)
            if (currentview != null) {
                Timber.d("Called1")
                if (currentview !is ScreenRecordingFragment) {
                    if (currentview.isVisible) {
                        Timber.d("Called2")
                        // Reassigns the captured var, so later taps on this tab refer to the
                        // newest instance.
                        recordingFragment = ScreenRecordingFragment()
                        supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.content_fragment_container, recordingFragment)
                                .commit()
                    }
                }
            } else Toast.makeText(this, "fragment is null", Toast.LENGTH_SHORT).show()
        }

        screenshotsIconBottombar = findViewById(R.id.screenshotsBottomBar)
        // Follows the same rule as the videos tab, with ScreenshotFragment. An empty container is
        // only logged.
        screenshotsIconBottombar.setOnClickListener {
            usericonbottombar.setImageResource(R.drawable.user_bottom_tab_unselected)
            handleTopLayoutVisibility(true)
            handleSearchLayoutVisibility(true)
            videosIconBottomBar.setImageResource(R.drawable.videos_bottom_nav_unselected)
            screenshotsIconBottombar.setImageResource(R.drawable.screenshots_bottom_nav_selected)
            cloudIconBottomBar.setImageResource(R.drawable.backup_bottom_nav_unselected)
            editIconBottomBar.setImageResource(R.drawable.settings_bottom_nav_unselected)
            val currentView =
                    supportFragmentManager.findFragmentById(R.id.content_fragment_container)
            if (currentView != null) {
                Timber.d("Called1")
                if (currentView !is ScreenshotFragment) {
                    if (currentView.isVisible) {
                        Timber.d("Called1")
                        val screenshotFrag = ScreenshotFragment()
                        supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.content_fragment_container, screenshotFrag)
                                .commit()
                    }
                }
            } else {
                Timber.d("Called3")
            }
        }

        cloudIconBottomBar = findViewById(R.id.cloudIconBottomBar)
        // Needs a Firebase session. Without one, only the login dialog appears and the tab icons
        // keep their state; with one, the icons switch and BackupFragment replaces any other
        // visible fragment.
        cloudIconBottomBar.setOnClickListener {
            val firebaseAuth = FirebaseAuth.getInstance()
            if (firebaseAuth.currentUser == null) {
                showLoginDialog()
            } else {
                usericonbottombar.setImageResource(R.drawable.user_bottom_tab_unselected)
                handleTopLayoutVisibility(true)
                handleSearchLayoutVisibility(false)
                videosIconBottomBar.setImageResource(R.drawable.videos_bottom_nav_unselected)
                screenshotsIconBottombar.setImageResource(R.drawable.screenshots_bottom_nav_unselected)
                cloudIconBottomBar.setImageResource(R.drawable.backup_bottom_nav_selected)
                editIconBottomBar.setImageResource(R.drawable.settings_bottom_nav_unselected)
                val currentFragment =
                        supportFragmentManager.findFragmentById(R.id.content_fragment_container)
                if (currentFragment != null) {
                    if (currentFragment !is BackupFragment) {
                        if (currentFragment.isVisible) {
                            val backupFragment = BackupFragment()
                            supportFragmentManager
                                    .beginTransaction()
                                    .replace(R.id.content_fragment_container, backupFragment)
                                    .commit()
                        }
                    }
                }
            }
        }
        recordBottomBar = findViewById(R.id.recordBottomBar)
        // Shows the storage wrapper and then toggles recording the same way the floating button
        // does.
        recordBottomBar.setOnClickListener {
            handleTopLayoutVisibility(true)
            handleRecordEvent()
        }

        editIconBottomBar = findViewById(R.id.abouticonbottombar)
        // Opens SettingsActivity without switching fragments. Only the user icon is reset, so the
        // other tab icons keep whatever state they had.
        editIconBottomBar.setOnClickListener {
            usericonbottombar.setImageResource(R.drawable.user_bottom_tab_unselected)
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
            this.getIntent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }

        usericonbottombar = findViewById(R.id.usericonbottombar)
        // Opens the profile only for a signed-in Firebase user; otherwise it shows the login
        // dialog.
        usericonbottombar.setOnClickListener {
            val firebaseAuth = FirebaseAuth.getInstance()
            if (firebaseAuth.currentUser == null) {
                showLoginDialog()
            } else {
                openProfileFragment()
            }
        }

        // The initial icons mark the videos tab as selected, which matches the
        // ScreenRecordingFragment added above.
        handleTopLayoutVisibility(true)
        videosIconBottomBar.setImageResource(R.drawable.videos_bottom_nav_selected)
        screenshotsIconBottombar.setImageResource(R.drawable.screenshots_bottom_nav_unselected)
        cloudIconBottomBar.setImageResource(R.drawable.backup_bottom_nav_unselected)
        editIconBottomBar.setImageResource(R.drawable.settings_bottom_nav_unselected)
        usericonbottombar.setImageResource(R.drawable.user_bottom_tab_unselected)
        // These two actions are what FabBroadcastReceiver receives once onResume registers it.
        mIntentFilter.addAction(ACTION_DELETE_VIDEO)
        mIntentFilter.addAction(ACTION_UPDATE_FAB)
        // Asks for storage access on every creation. While access is denied,
        // showMustPermissionDialog opens as well.
        getMustPermissions()
    }

    /**
     * The dialog cannot be dismissed. Its only button runs getMustPermissions again, which
     * requests the permission once more and reopens this dialog if storage is still missing, so
     * the prompt repeats until storage is granted.
     */
    fun showMustPermissionDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.storage_permission_title))
        builder.setMessage(getString(R.string.storage_permission_desc))
        builder.setPositiveButton(getString(R.string.allow_storage_permission)) { dialog, which -> getMustPermissions() }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Called when getMustPermissions finds storage granted. Below Android M it only shows the
     * toast. From M on, without overlay permission, it opens the overlay settings screen. It never
     * starts FloatingViewService; startFloatingService does that when a recording starts.
     */
    private fun startFloatingServiceFirstTime() {
        Toast.makeText(this, "You need System Alert Window Permission to show SuperScreenRecorder widget.", Toast.LENGTH_SHORT).show()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                DrawOverUiPermission()
                Toast.makeText(this, "You need System Alert Window Permission to show SuperScreenRecorder widget.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * quickSettings applies both flags before each recording. customSettings runs after it and
     * replaces the audio flag with the key_record_audio preference.
     */
    var wasHDSelected = true
    var isAudioEnabled = true

    /** Request permissions */
    private val PERMISSION_REQ_ID_RECORD_AUDIO = 22
    /**
     * Each prompt has its own code so onRequestPermissionsResult can route the answer: 22 for
     * audio and 23 for storage from handleRecordEvent, 24 for storage from getMustPermissions, and
     * 25, whose branch re-requests under its own code.
     */
    private val PERMISSION_REQ_ID_RECORD_AUDIO_N = 22 + 3
    private val PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE = 22 + 1
    private val PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE_N = 22 + 2

    /**
     * Set alongside each permission check. handleRecordEvent starts or stops a recording only when
     * its own check has just set this flag to true.
     */
    private var hasPermissions = false
    /**
     * Toggles recording. Because && short-circuits, storage is checked only after audio is
     * granted. With audio missing, only the audio prompt (code 22) appears, and its grant branch
     * in onRequestPermissionsResult goes on to storage and then to recording.
     */
    fun handleRecordEvent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /** Call checkSelfPermission  */
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO)
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE)) {
                hasPermissions = true
                mStoragePermissionGranted = true
            } else {
                // A permission is still being asked for; recording starts from its grant in
                // onRequestPermissionsResult.
                hasPermissions = false
            }
            if (hasPermissions) {
                // A running recording is stopped directly. HBRecorderOnComplete later resets the
                // icon and publishes the file.
                if (hbRecorder.isBusyRecording) {
                    fabButton.setImageResource(R.drawable.fab_rec)
                    hbRecorder.stopScreenRecording()
                } else {
                    // The stop icon is set before the consent screen appears. If the user refuses
                    // consent, onResume puts back the correct icon from isBusyRecording.
                    fabButton.setImageResource(R.drawable.fab_stop)
                    startRecordingScreen()
                }
            }
        } else {
            showLongToast("SuperScreenRecorder requires minimum Android Marshmallow")
        }
    }

    /**
     * get permission for storage from user
     * @param permission permission to be enabled
     * @param requestCode corresponding to an permission
     */
    private fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        // This two-argument overload does more than the platform's check: when the permission is
        // missing it also starts a request and returns false. The answer later arrives in
        // onRequestPermissionsResult under requestCode.
        if (ContextCompat.checkSelfPermission(this, permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            /** request permission and handle the result in onRequestPermissionsResult()  */
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    /**
     * move to profile info fragment
     */
    fun openProfileFragment() {
        // Marks the user tab as selected and swaps in InfoFragment unless it is already shown.
        // commitAllowingStateLoss does not throw after the activity has saved its state, unlike
        // the plain commit the tabs use, but the transaction can be lost on restore.
        videosIconBottomBar.setImageResource(R.drawable.videos_bottom_nav_unselected)
        screenshotsIconBottombar.setImageResource(R.drawable.screenshots_bottom_nav_unselected)
        cloudIconBottomBar.setImageResource(R.drawable.backup_bottom_nav_unselected)
        editIconBottomBar.setImageResource(R.drawable.settings_bottom_nav_unselected)
        usericonbottombar.setImageResource(R.drawable.user_bottom_tab_selected)
        val currentFragment =
                supportFragmentManager.findFragmentById(R.id.content_fragment_container)
        // When the container is empty, nothing is swapped in and only the icons change.
        if (currentFragment != null) {
            if (currentFragment !is InfoFragment) {
                val itemInfoFragment = InfoFragment()
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.content_fragment_container, itemInfoFragment)
                        .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Opens the image editor on a file Uri. toFile throws for any scheme other than file, and that
     * exception, like any failure of the save, is only logged. The decoded bitmap is saved through
     * ScreenShott, and the returned file's path is passed to the editor as its output path.
     */
    fun editscreenshotFinal(uri: Uri) {
        try {
            val fileToEdit = uri.toFile()
            val bitmapImage = BitmapFactory.decodeFile(uri.path)
            val saveScreenshot: File = ScreenShott.getInstance()
                    .saveScreenshotToPicturesFolder(this, bitmapImage, "hello_screenshot")
            val intent: Intent = ImageEditorIntentBuilder(this, fileToEdit.absolutePath, saveScreenshot.absolutePath)
                    .withAddText()
                    .withPaintFeature()
                    .withFilterFeature()
                    .withRotateFeature()
                    .withCropFeature()
                    .withBrightnessFeature()
                    .withSaturationFeature()
                    .withBeautyFeature()
                    .withStickerFeature()
                    .forcePortrait(true)
                    .build()
            // The editor's result returns to onActivityResult under PHOTO_EDITOR_REQUEST_CODE
            // (231). There the output_path extra goes to saveEditedScreenshot.
            EditImageActivity.start(this, intent, PHOTO_EDITOR_REQUEST_CODE)
        } catch (e: Exception) {
            e.message?.let { Timber.e(it) }
        }
    }

    /**
     * register screenshots 1..6 of the screenshot folder in room
     */
    private fun saveSomeTempScreenShots() {
        // Without storage permission nothing is registered. The six rows, named 1.png through
        // 6.png, are saved whether or not those files exist, and only the thumbnail folder is
        // created.
        if (!mStoragePermissionGranted) {
            return
        }
        val screenshotDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "SuperScreenRecorder/Screenshots")
        val thumbnailDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "SuperScreenRecorder/Screenshots/Thumbnails")
        if (!thumbnailDir.exists() && !thumbnailDir.mkdirs()) {
            Timber.d("failed to create directory")
            return
        }
        for (i in 1..6) {
            val screenshotFile = File(screenshotDir.path + File.separator + i.toString() + ".png")
            val screenshotThumbnail = File(thumbnailDir.path + File.separator + i.toString() + ".png")
            val screenShotInfo = ScreenShotInfo(screenshotFile.name, Date(), false, true,
                    Uri.fromFile(screenshotThumbnail).toString(), Uri.fromFile(screenshotFile).toString())
            Timber.d("Saving screenshot info in room - $screenShotInfo")
            mainViewModel.saveScreenShotInfo(screenShotInfo)
        }
    }

    /**
     * Starts as an already-disposed Disposable, so the first dispose in makeScreenshot is a no-op.
     * onDestroy disposes it so a pending capture result is dropped.
     */
    private var screenshotSubscription: Disposable = Disposables.disposed()
    private val SYSTEM_ALERT_WINDOW_PERMISSION = 2084
    private val PHOTO_EDITOR_REQUEST_CODE = 231
    private val REQUEST_SCREENSHOT_PERMISSION = 888
    /**
     * Built lazily on first use, when the activity already exists. 888 is the request code the
     * library uses for its own permission request.
     */
    private val screenshotManager: RxScreenshotManager by lazy { ScreenshotManagerBuilder(this).withPermissionRequestCode(REQUEST_SCREENSHOT_PERMISSION).build().asRxScreenshotManager() }
    fun makeScreenshot() {
        // Cancels any earlier capture still in flight before subscribing, so results are handled
        // for at most one capture at a time.
        screenshotSubscription.dispose()
        screenshotSubscription = screenshotManager.makeScreenshot().subscribe(
                this::handleScreenshot,
                this::handleScreenshotError
        )
    }

    /**
     * Only bitmap screenshots are handled; any other Screenshot type falls through and nothing
     * happens.
     */
    private fun handleScreenshot(screenshot: Screenshot) {
        when (screenshot) {
            is ScreenshotBitmap    -> {
                val bitmap = screenshot.bitmap
                Timber.d("Screenshot Taken Output: $bitmap")
                // Each capture overwrites two files in filesDir: "screenshot.png", written by
                // Bitmap.compress, and "screenshot", written by the library's saver. The editor
                // then opens on the capture.
                saveScreenShot(bitmap)
                // writeToFile returns the file it saved, and that file becomes the editor's source
                // image.
                val targetFile: File = writeToFile(screenshot)
                Timber.d("target file file:$targetFile")
                editScreenshot(targetFile, bitmap)
            }
        }.let { }
    }

    /**
     * Save screenshot to storage
     * and launch image editor for editing screenshot
     */
    fun editScreenshot(targetFile: File, bitmap: Bitmap){
        /**
         * save taken screenshot
         */
        try {
            // ScreenShott saves the bitmap and returns the new file. The editor then gets the
            // filesDir copy as its source and this new file's path as its output. Any failure
            // along the way is only logged under a fixed tag.
            val saveScreenshot: File = ScreenShott.getInstance()
                    .saveScreenshotToPicturesFolder(this, bitmap, "hello screenshot+")
            val intent: Intent = ImageEditorIntentBuilder(this, targetFile.absolutePath, saveScreenshot.absolutePath)
                    .withAddText()
                    .withPaintFeature()
                    .withFilterFeature()
                    .withRotateFeature()
                    .withCropFeature()
                    .withBrightnessFeature()
                    .withSaturationFeature()
                    .withBeautyFeature()
                    .withStickerFeature()
                    .forcePortrait(true)
                    .build()
            // The editor's result comes back to onActivityResult, which registers the saved image
            // through saveEditedScreenshot.
            EditImageActivity.start(this, intent, PHOTO_EDITOR_REQUEST_CODE)
        } catch (e: Exception) {
            e.message?.let { Log.e("Screenshot Demo App", it) }
        }
    }

    /**
     * keep the editor's image as a local screenshot, with its thumbnail, and register it in room
     * @param editedPath the image the editor saved
     */
    private fun saveEditedScreenshot(editedPath: String) {
        // The name is a timestamp to the second. Two edits saved within the same second share one
        // name, and because copyTo overwrites, the second edit replaces the first file.
        val name = generateFileName() + ".png"
        val screenshotFile = getScreenshotOutputFile(name)
        val thumbnailFile = getOutputScreenshotThumbnailFile(name)
        // Both helpers return null only when storage permission is missing; that case is the one
        // this toast reports.
        if (screenshotFile == null || thumbnailFile == null) {
            Toast.makeText(this, "Storage Permission denied", Toast.LENGTH_SHORT).show()
            return
        }
        File(editedPath).copyTo(screenshotFile, overwrite = true)
        // If the copied file cannot be decoded, the copy stays on disk but no thumbnail or Room
        // row is made for it.
        val bitmap = BitmapFactory.decodeFile(screenshotFile.path) ?: return
        // Writes a 256 by 256 PNG at quality 100. ThumbnailUtils scales the bitmap and crops its
        // centre, so a tall 1080 by 2340 capture keeps its middle square, scaled down.
        FileOutputStream(thumbnailFile).use { outStream ->
            ThumbnailUtils.extractThumbnail(bitmap, 256, 256).compress(Bitmap.CompressFormat.PNG, 100, outStream)
        }
        // The row carries the same name as both files. Cloud keys and thumbnail downloads for
        // screenshots are later built from this name.
        mainViewModel.saveScreenShotInfo(ScreenShotInfo(name, Date(), false, true,
                Uri.fromFile(thumbnailFile).toString(), Uri.fromFile(screenshotFile).toString()))
    }

    private fun saveScreenShot(bitmap: Bitmap) {
        val targetFile = File(filesDir, "screenshot.png")
        FileOutputStream(targetFile).use { outStream -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream) }
    }

    /**
     * Any error from the capture stream ends here; its message is both logged with the stack trace
     * and shown as a long toast.
     */
    private fun handleScreenshotError(throwable: Throwable) {
        Log.e(javaClass.simpleName, throwable.message, throwable)
        Toast.makeText(this, throwable.message, Toast.LENGTH_LONG).show()
    }

    fun show(screenshot: Screenshot) {
        when (screenshot) {
            is ScreenshotBitmap         -> screenshot.bitmap
        }.let { }
    }

    /**
     * Writes the capture with the library's PNG saver to filesDir/screenshot, a name without an
     * extension, and returns that file.
     */
    fun writeToFile(screenshot: Screenshot): File {
        val saver = ScreenshotFileSaver.create(Bitmap.CompressFormat.PNG)
        val targetFile = File(filesDir, "screenshot")
        saver.saveToFile(targetFile, screenshot)
        return targetFile
    }

    /**
     * Reports whether storage is usable now. Below Lollipop, storage is taken as granted. From
     * Lollipop on, a missing permission both starts the system request and opens
     * showMustPermissionDialog, so the two can appear together. A grant goes on to the overlay
     * check in startFloatingServiceFirstTime.
     */
    fun getMustPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The request code is PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE_N, so the answer is
            // handled by that branch in onRequestPermissionsResult.
            val support = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE_N)
            if (support) {
                hasPermissions = true
                mStoragePermissionGranted = true
                startFloatingServiceFirstTime()
                return true
            } else {
                hasPermissions = false
                mStoragePermissionGranted = false
                showMustPermissionDialog()
            }
        } else {
            mStoragePermissionGranted = true
            hasPermissions = true
        }
        return mStoragePermissionGranted
    }

    /**
     * super is never called, so Back never closes the activity directly. It shows the interstitial
     * when one is loaded and then the exit dialog from showExitIntent.
     */
    override fun onBackPressed() {
        val interstitialAd = adsManager.getFullScreenAd()
        interstitialAd?.show(this@MainActivity)
        showExitIntent()
    }

    /**
     * to set the navigation view menu
     * @param resourceId id of an view
     */
    private fun setNavigationViewMenu(resourceId: Int) {
        // Clears first because inflateMenu adds items to the existing menu; without the clear,
        // items from the previous menu would remain.
        mNavigationView.menu.clear()
        mNavigationView.inflateMenu(resourceId)
    }

    /**
     * handle search layout visibility
     * @param isVisible whether visible or not
     */
    private fun handleSearchLayoutVisibility(isVisible: Boolean) {
    }

    /**
     * handles top layout visibility
     * @param isVisible whether visible or not
     */
    private fun handleTopLayoutVisibility(isVisible: Boolean) {
        // GONE, unlike INVISIBLE, lets the storage wrapper give up its space in the layout. Every
        // call in this file passes true.
        if (isVisible) {
            storage_view_wrapper_junior.visibility = View.VISIBLE
        } else {
            storage_view_wrapper_junior.visibility = View.GONE
        }
    }

    /**
     * show recycler view
     * @param recyclerView to be shown
     */
    private fun showRecyclerView(recyclerView: RecyclerView) {
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * hide recycler view
     * @param recyclerView to be hide
     */
    private fun hideRecyclerView(recyclerView: RecyclerView) {
        // INVISIBLE keeps the list's space in the layout, so the surrounding views do not shift.
        recyclerView.visibility = View.INVISIBLE
    }

    /**
     * scroll recycler view
     * @param recyclerView to be scrolled
     */
    private fun scrollRecyclerViewUp(recyclerView: RecyclerView) {
        // Jumps to the first item without smooth scrolling.
        recyclerView.scrollToPosition(0)
    }

    /**
     * After the start-up sign-in, the thumbnails of cloud items that have none here are fetched.
     */
    private val loadUserDetailsCallback: () -> Unit = { if (mStoragePermissionGranted) downloadThumbnails() }

    /**
     * ensure user is logged in with firebase
     * and the sign in on aws
     */
    private fun loadUserDetails() {
        // Offline, nothing is checked or refreshed; the sign-in chain or the storage listing
        // happens only on a later call.
        if (!checkNetworkIsConnectedOrNot()) {
            return
        }
        Timber.d("Checking user details")
        // With no cached user, the Firebase session's token is exchanged for AWS credentials.
        // After sign-in, loadUserDetailsCallback downloads missing thumbnails if storage is
        // granted. A failed token task or a missing Firebase user ends the chain silently. With a
        // cached user, only the storage bar is refreshed.
        if (user == null) {
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            currentUser?.getIdToken(true)
                    ?.addOnCompleteListener { task: Task<GetTokenResult?> ->
                        if (task.isSuccessful) {
                            val token = task.result?.token!!
                            awsSignInWithFirebaseToken(token, loadUserDetailsCallback)
                        }
                    }
        } else updateStorageProgressBar(true)
    }

    /**
     * to send the user to the settingactivity in order to turn on the display over other apps
     */
    private fun DrawOverUiPermission() {
        // Opens the system overlay-permission screen for this package. The result is not read; the
        // next startFloatingService call checks Settings.canDrawOverlays again.
        startActivityForResult(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + this.packageName)),
                SYSTEM_ALERT_WINDOW_PERMISSION)
    }

    /**
     * delete screenshot from storage
     * @param screenShotInfo screenshotinfo object
     */
    private fun deleteLocalScreenshotFile(screenShotInfo: ScreenShotInfo) {
        // Rows made in this file store Uri.fromFile strings, so the Uri's path is the file's path
        // on disk.
        val uri = Uri.parse(screenShotInfo.uri)
        val screenshotFile = File(uri.path)

        /**
         * get screenshot file and its thumbnail
         */

        val thumbnailUri = Uri.parse(screenShotInfo.thumbnailUri)
        val screenshotThumbnailFile = File(thumbnailUri.path)
        Timber.d("File to delete: $screenshotFile")

        /**
         * delete screenshot file
         * if not synced on cloud, delete its thumbnail file too
         */
        try {
            // Changes go to a copy, so the object passed in keeps its old values.
            val copiedScreenshotInfo = screenShotInfo.copy()
            if (screenshotFile.exists()) {
                if (screenshotFile.delete()) {
                    // Synced screenshots keep their thumbnail. When an unsynced screenshot's
                    // thumbnail is removed, thumbnailUri is cleared, and
                    // downloadScreenshotThumbnail fetches only when that field is empty.
                    if (!screenShotInfo.synced) {
                        if (screenshotThumbnailFile.exists()) {
                            if (screenshotThumbnailFile.delete()) {
                                copiedScreenshotInfo.thumbnailUri = ""
                            }
                        }
                    }
                    // The row stays in Room with isActive false. downloadCloudScreenshot proceeds
                    // only for rows in that state.
                    copiedScreenshotInfo.isActive = false
                    mainViewModel.saveScreenShotInfo(copiedScreenshotInfo)
                    Toast.makeText(this, "Screenshot deleted", Toast.LENGTH_SHORT).show()
                }
            } else {
                // A missing file leaves the Room row unchanged.
                Toast.makeText(this, "Screenshot not found", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Any I/O failure is logged with the info and shows no toast.
            Timber.d("File I/O exception:$screenShotInfo")
        }
    }

    /**
     * delete screenshot from cloud
     * @param screenShotInfo screenshotinfo object
     */
    fun deleteCloudScreenshot(screenShotInfo: ScreenShotInfo) {
        // Keys follow <phoneNumber>/media/screenshots/<name>; the thumbnail key adds thumbnails/
        // to the path and .png to the name. Only the screenshot key is removed here. The thumbnail
        // key and the info go to the success listener.
        val screenshotCloudFileKey: String = user?.phoneNumber.toString() + "/" + "media/screenshots/" +
                screenShotInfo.name
        val thumbnailFileName = screenShotInfo.name + ".png"
        val thumbnailCloudFileKey: String = user?.phoneNumber.toString() + "/" + "media/screenshots/thumbnails/" +
                thumbnailFileName
        Amplify.Storage.remove(
                screenshotCloudFileKey,
                DeleteCloudScreenshotStorageListener(this, screenShotInfo,
                        thumbnailCloudFileKey),
                DeleteCloudScreenshotFailureListener(this))
    }

    /**
     * downlaod screenshot from cloud
     * @param screenShotInfo screenshotinfo object
     * @param holder corresponding to an screenshot
     */
    private fun downloadScreenshotFromCloud(screenShotInfo: ScreenShotInfo,
                                            holder: CloudScreenShotAdapter.CloudScreenshotHolder) {
        // Checks run in order: network, then storage permission, then sign-in, each stopping with
        // a toast or the login dialog.
        if (!checkNetworkIsConnectedOrNot()) {
            Toast.makeText(applicationContext, "Please connect to internet", Toast.LENGTH_SHORT)
                    .show()
            return
        }
        if (!mStoragePermissionGranted) {
            Toast.makeText(this, "Storage Permission denied", Toast.LENGTH_SHORT).show()
            return
        }
        Timber.d("Checking user details")
        // With no cached user but a Firebase session, a fresh token is forced.
        // DownloadScreenshotFromCloudTokenListener then receives this activity, the info and the
        // holder. With no session at all, the login dialog opens.
        if (user == null) {
            val auth = FirebaseAuth.getInstance()
            val currentAuthUser = auth.currentUser
            if (currentAuthUser != null) {
                currentAuthUser.getIdToken(true)
                        .addOnCompleteListener(DownloadScreenshotFromCloudTokenListener(this,
                                screenShotInfo, holder))
            } else {
                showLoginDialog()
            }
        } else {
            downloadCloudScreenshot(screenShotInfo, holder)
        }
    }

    /**
     * delete screenshot from cloud
     * @param screenShotInfo screenshotinfo object
     */
    private fun deleteScreenshotFileFromCloud(screenShotInfo: ScreenShotInfo) {
        // Needs no storage permission, since nothing is written on the device; only the network
        // and sign-in are checked.
        if (!checkNetworkIsConnectedOrNot()) {
            Toast.makeText(applicationContext, "Please connect to internet", Toast.LENGTH_SHORT)
                    .show()
            return
        }
        // Follows the same sign-in gate as the download path; DeleteScreenshotTokenListener
        // receives this activity and the info.
        Timber.d("Checking user details")
        if (user == null) {
            val auth = FirebaseAuth.getInstance()
            val currentAuthUser = auth.currentUser
            if (currentAuthUser != null) {
                currentAuthUser.getIdToken(true)
                        .addOnCompleteListener(DeleteScreenshotTokenListener(
                                this, screenShotInfo
                        ))
            } else {
                showLoginDialog()
            }
        } else {
            deleteCloudScreenshot(screenShotInfo)
        }
    }

    /**
     * download screenshot from cloud
     * @param screenShotInfo screenshotinfo object
     * @param holder of an screenshot
     */
    fun downloadCloudScreenshot(screenShotInfo: ScreenShotInfo,
                                holder: CloudScreenShotAdapter.CloudScreenshotHolder) {
        // An active row means the file is already on the device. Only inactive rows, such as those
        // left by deleteLocalScreenshotFile, are downloaded.
        if (screenShotInfo.isActive) {
            Toast.makeText(this, "Screenshot is already downloaded", Toast.LENGTH_SHORT).show()
            return
        }
        // The target is <app folder>/Screenshots/<name> under the public Movies directory. It is
        // null only when storage permission is missing.
        val outputImageFile: File? = getScreenshotOutputFile(screenShotInfo.name)
        val screenshotCloudKey: String =
                user?.phoneNumber.toString() + "/" + "media/screenshots/" + screenShotInfo.name

        Timber.d("key for downloading file: $screenshotCloudKey")
        if (outputImageFile == null) {
            Toast.makeText(this, "Unable to download screenshot, try again", Toast.LENGTH_SHORT)
                    .show()
            return
        }
        // Dispatchers.Main.immediate shows the toast at once when already on the main thread and
        // otherwise posts it there.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(this@MainActivity, "Download Started", Toast.LENGTH_SHORT).show()
        }
        Timber.d("Downloading screenshot(" + screenShotInfo.name + ") -- " + screenshotCloudKey)
        // Progress, success and error each go to their own consumer. The success consumer gets the
        // info and the target file.
        Amplify.Storage.downloadFile(screenshotCloudKey,
                outputImageFile,
                StorageDownloadFileOptions.defaultInstance(),
                DownloadProgressConsumer,
                DownloadScreenshotConsumer(this, screenShotInfo,
                        outputImageFile),
                DownloadCloudScreenshotErrorConsumer(this)
        )
    }

    /**
     * download screenshot thumbnail from cloud
     * @param screenShotInfo screenshotinfo object
     */
    private fun downloadCloudScreenshotThumbnail(screenShotInfo: ScreenShotInfo) {
        // Checks run in the same order as a full download: network, then storage permission, then
        // sign-in.
        if (!checkNetworkIsConnectedOrNot()) {
            Toast.makeText(applicationContext, "Please connect to internet", Toast.LENGTH_SHORT)
                    .show()
            return
        }
        if (!mStoragePermissionGranted) {
            Toast.makeText(this, "Storage Permission denied", Toast.LENGTH_SHORT).show()
            return
        }
        Timber.d("Checking user details")
        if (user == null) {
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            if (currentUser != null) {
                currentUser.getIdToken(true)
                        .addOnCompleteListener(DownloadCloudScreenshotThumbnailTokenListener(this,
                                screenShotInfo))
            } else {
                showLoginDialog()
            }
        } else {
            downloadScreenshotThumbnail(screenShotInfo)
        }
    }

    /**
     * download screenshot thumbnail from cloud
     * @param screenShotInfo screenshotinfo object
     */
    fun downloadScreenshotThumbnail(screenShotInfo: ScreenShotInfo) {
        // Does nothing when a thumbnail path is already recorded. The key is
        // <phoneNumber>/media/screenshots/thumbnails/<name>.png, and the file goes into the local
        // Screenshots/Thumbnails folder under that same name.
        if (screenShotInfo.thumbnailUri == "") {
            val filename = screenShotInfo.name + ".png"
            /**
             * Download Thumbnail From Aws
             */
            val downloadKey = user?.phoneNumber +
                    "/" + "media/screenshots/thumbnails/" + filename
            val outputImageFile = getOutputScreenshotThumbnailFile(filename)
            if (outputImageFile == null) {
                Timber.d("Unable to get thumbnail file ")
                return
            }
            Timber.d("Downloading thumbnail for screenshot - $downloadKey")
            // On success the passed object itself is changed and saved. Its thumbnailUri is then
            // no longer empty, so a repeat call skips the download.
            Amplify.Storage.downloadFile(downloadKey, outputImageFile, { result ->
                screenShotInfo.thumbnailUri = Uri.fromFile(outputImageFile).toString()
                mainViewModel.saveScreenShotInfo(screenShotInfo)
                Timber.d("Screenshot downloaded-Uri: " + screenShotInfo.thumbnailUri)
            }, DownloadScreenshotThumbnailErrorConsumer)
        }
    }

    /**
     * download video from cloud
     * @param videoInfo videoinfo object
     * @param holder of an video
     */
    private fun downloadVideosFromCloud(videoInfo: VideoInfo, holder: CloudVideoAdapter.CloudVideoHolder) {
        // Checks storage permission and sign-in only. The network check comes later in
        // downloadCloudVideo, which shows a no-internet dialog instead of a toast.
        if (!mStoragePermissionGranted) {
            Toast.makeText(this, "Storage Permission denied", Toast.LENGTH_SHORT).show()
            return
        }
        if (user == null) {
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            if (currentUser != null) {
                currentUser.getIdToken(true)
                        .addOnCompleteListener(downloadVideosFromCloudListener(this, videoInfo, holder))
            } else {
                showLoginDialog()
            }
        } else {
            downloadCloudVideo(videoInfo, holder)
        }
    }

    /**
     * to check whethere the network is connected or not
     * @return true or false
     */
    fun isNetworkConnected(): Boolean {
        // Requires a fully connected network. This is stricter than checkNetworkIsConnectedOrNot,
        // which also accepts a network that is still connecting.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * download video from cloud
     * @param videoInfo videoinfo object
     * @param holder of an video
     */
    fun downloadCloudVideo(videoInfo: VideoInfo, holder: CloudVideoAdapter.CloudVideoHolder) {
        // Mirrors downloadCloudScreenshot: active rows are refused, the file goes to <app
        // folder>/<name> under the public Movies directory, and the cloud key is
        // <phoneNumber>/media/videos/<name>.
        if (isNetworkConnected()) {
            if (videoInfo.isActive) {
                Toast.makeText(this, "Video is already downloaded", Toast.LENGTH_SHORT).show()
                return
            }
            val outputVideoFile: File? = getOutputVideoFile(videoInfo.name)
            val videoCloudKey: String =
                    user?.phoneNumber.toString() + "/" + "media/videos/" + videoInfo.name
            if (outputVideoFile == null) {
                Toast.makeText(this, "Unable to save video file", Toast.LENGTH_SHORT).show()
                return
            }
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                Toast.makeText(this@MainActivity, "Download Started", Toast.LENGTH_SHORT).show()
            }
            Timber.d("Downloading video file : file key:$videoCloudKey")
            Amplify.Storage.downloadFile(
                    videoCloudKey,
                    outputVideoFile,
                    StorageDownloadFileOptions.defaultInstance(),
                    DownloadCloudVideoProgressConsumer,
                    DownloadCloudVideoConsumer(this, videoInfo,
                            outputVideoFile),
                    DownloadCloudVideoErrorConsumer(this)
            )
        } else {
            // Offline, a non-cancellable alert appears. Its single button, labelled Cancel, is the
            // only way to close it.
            val builder = MaterialAlertDialogBuilder(this@MainActivity)
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            builder.setTitle(getString(R.string.nointernet))
            builder.setMessage(getString(R.string.please_turn_on_internet))
            builder.setPositiveButton("Cancel", DownloadCloudVideoCancelListener)
            builder.setCancelable(false)
            builder.show()
        }
    }

    /**
     * delete the video from local storage
     * @param videoInfo videoinfo object
     */
    private fun deleteLocalVideoFile(videoInfo: VideoInfo) {
        // Unlike the screenshot case, the row is updated through setVideoActiveStatus by name, and
        // thumbnailUri is not cleared even when the thumbnail file is deleted.
        val uri = Uri.parse(videoInfo.videoUri)
        val videoFile = File(uri.path)
        val thumbnailUri = Uri.parse(videoInfo.thumbnailUri)
        val videoThumbnailFile = File(thumbnailUri.path)
        Timber.d("File to delete: $videoFile")
        try {
            if (videoFile.exists()) {
                if (videoFile.delete()) {
                    // Only unsynced videos lose their thumbnail; synced ones keep it on disk.
                    if (!videoInfo.synced) {
                        if (videoThumbnailFile.exists()) {
                            videoThumbnailFile.delete()
                        }
                    }
                    Toast.makeText(this, "Video deleted", Toast.LENGTH_SHORT).show()
                    mainViewModel.setVideoActiveStatus(videoInfo.name, false)
                }
            } else {
                // A video already gone from disk is still marked inactive and reported as deleted,
                // so the row matches what is on disk.
                mainViewModel.setVideoActiveStatus(videoInfo.name, false)
                Toast.makeText(this, "Video deleted", Toast.LENGTH_SHORT)
                        .show()
            }
        } catch (e: Exception) {
            Timber.d("File I/O exception:$videoInfo")
        }
    }

    /**
     * delete video file from the cloud
     * @param videoInfo videoinfo object
     */
    private fun deleteVideoFileFromCloud(videoInfo: VideoInfo) {
        // Uses the usual gate: network first, then the cached user or a forced token refresh
        // handed to DeleteVideoTokenListener.
        if (!checkNetworkIsConnectedOrNot()) {
            Toast.makeText(applicationContext, "Please connect to internet", Toast.LENGTH_SHORT).show()
            return
        }
        Timber.d("Checking user details")
        if (user == null) {
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            if (currentUser != null) {
                currentUser.getIdToken(true)
                        .addOnCompleteListener(DeleteVideoTokenListener(this, videoInfo))
            } else {
                showLoginDialog()
            }
        } else {
            deleteCloudVideo(videoInfo)
        }
    }

    /**
     * delete video file from the cloud
     * @param videoInfo videoinfo object
     */
    fun deleteCloudVideo(videoInfo: VideoInfo) {
        Timber.d("Called--now")
        // Returns without removing anything when either Uri is empty, because the thumbnail key
        // below is built from the thumbnail's file name.
        if (videoInfo.thumbnailUri == "" || videoInfo.videoUri == "") {
            Timber.d("video not available on internet")
            return
        }
        val videoKeyToDelete: String =
                user?.phoneNumber + "/" + "media/videos/" + videoInfo.name
        // The thumbnail key uses the local thumbnail file's name. uploadCloudVideo builds its key
        // the same way, so the two keys agree.
        val thumbnailFileName = Uri.parse(videoInfo.thumbnailUri).toFile().name
        val thumbnailFileKeyToDelete: String =
                user?.phoneNumber + "/" + "media/videos/thumbnails/" + thumbnailFileName
        // Only the video is removed here. The thumbnail key and the info go to
        // CloudVideoRemoveConsumer.
        Amplify.Storage.remove(videoKeyToDelete,
                CloudVideoRemoveConsumer(this, thumbnailFileKeyToDelete, videoInfo),
                CloudVideoDeleteErrorConsumer(this))
    }

    /**
     * authenticate aws client
     * @param firebaseToken token for authentication
     * @param onSignedIn callback
     */
    fun awsSignInWithFirebaseToken(firebaseToken: String, onSignedIn: () -> Unit) {
        // Retrieve the Plugin instance.
        val plugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")

        // Retrieve the escape hatch from the instance.
        val awsMobileClient = plugin.escapeHatch as AWSMobileClient?

        // Use the client to retrieve Cognito identity values.
        Timber.d("Before authentication: " + awsMobileClient?.identityId)
        // The Firebase token is exchanged for Cognito credentials. awsSignInCallback receives the
        // client and `onSignedIn`.
        awsMobileClient?.federatedSignIn("securetoken.google.com/YOUR_FIREBASE_PROJECT_ID", firebaseToken,
                AwsSignInCallback(this, awsMobileClient, onSignedIn))
    }

    /**
     * update the storage indicator
     */
    fun updateStorageProgressBar(updateStorageInformation: Boolean) {
        // Only the user's own folder is summed. The updateStorageInformation argument does not
        // change the call.
        Amplify.Storage.list(user?.phoneNumber + "/",
                StorageListConsumer(this),
                StorageListFailureLogger)
    }

    /**
     * show the space the user's backups take against the package quota
     * @param occupiedSpace bytes stored in the cloud
     */
    fun refreshStorageProgressBar(occupiedSpace: Double) {
        // Without a cached user nothing changes. The occupied value is stored on the user, where
        // both upload methods read it for their quota check. Example: a quota of 2,000,000,000
        // with 500,000,000 occupied gives progress 500,000,000 × 100 / 2,000,000,000 = 25 and
        // 1,500,000,000 free bytes.
        val loggedInUser = user ?: return
        val totalSpace = loggedInUser.userPackage.quota.toDouble()
        loggedInUser.userOccupiedSpace = occupiedSpace
        // A quota of zero or less shows 0 rather than dividing by it.
        pbStorageIndicator.progress = if (totalSpace > 0) (occupiedSpace * 100 / totalSpace).toInt() else 0
        // formatShortFileSize turns the byte count into a short display string, such as
        // 500,000,000 becoming about 500 MB.
        findViewById<TextView>(R.id.occupiedSpace).text = Formatter.formatShortFileSize(this, occupiedSpace.toLong())
        findViewById<TextView>(R.id.freeSpace).text = Formatter.formatShortFileSize(this, (totalSpace - occupiedSpace).toLong())
    }

    /**
     * to check whether the service is working or not
     */
    fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        // Compares class names against the running-service list. On newer Android versions the
        // platform lists only this app's own services, which covers the FloatingViewService check.
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * to start the service in order to show the floating window
     */
    private fun startFloatingService() {
        // Below Android M nothing happens. From M on, with overlay permission the service starts
        // only if it is not already running. Without that permission the overlay settings screen
        // opens, and startRecordingScreen still goes on without the widget.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                val isRunning = isMyServiceRunning(FloatingViewService::class.java)
                Log.d("FLOATING_SERVICE_STATUS", isRunning.toString())
                if (isRunning != true) {
                    startService(Intent(this, FloatingViewService::class.java))
                }
            } else {
                DrawOverUiPermission()
                Toast.makeText(this, "You need System Alert Window Permission to show SuperScreenRecorder widget.", Toast.LENGTH_SHORT).show()
            }
        }
    }



    /**
     * Runs on every return to the screen and refreshes state that may have changed elsewhere: the
     * login button from Firebase, the floating button icon from the recorder, the theme, and both
     * permission flags.
     */
    override fun onResume() {
        super.onResume()
        val instance = FirebaseAuth.getInstance()
        if (instance.currentUser != null){
            login_btn.visibility = View.GONE
        }else{
            login_btn.visibility = View.VISIBLE
            login_btn.setImageResource(R.drawable.login_btn)
        }
        fabButton.visibility = View.VISIBLE
        if (hbRecorder.isBusyRecording) {
            fabButton.setImageResource(R.drawable.fab_stop)
        } else {
            fabButton.setImageResource(R.drawable.fab_rec)
        }
        // recreate does not stop the rest of this onResume; the remaining steps still run on this
        // instance.
        maybeRecreate()
        ensureStoragePermission()
        ensureVoiceRecordingPermission()
        // Must stay paired with the unregister in onPause; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        registerReceiver(FabBroadcastReceiver, mIntentFilter)

    }

    override fun onPause() {
        unregisterReceiver(FabBroadcastReceiver)
        super.onPause()
    }

    companion object {
        /**
         * Package-qualified names keep these actions distinct from broadcast actions used by other
         * apps.
         */
        const val ACTION_UPDATE_FAB = "com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity.ACTION_UPDATE_FAB"
        const val ACTION_DELETE_VIDEO = "com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity.ACTION_DELETE_VIDEO"
        const val ACTION_DELETE_SCREENSHOT = "com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity.ACTION_DELETE_SCREENSHOT"
        const val PERMISSION_REQUESTS = 0

        val intent: Intent
            get() {
                Intent()
                return Intent()
            }
    }

    /**
     * Entry point for callers outside this activity. It starts the recording through
     * RecordingActivity with OPEN_SCREEN_INTENT, not through startRecordingScreen.
     */
    fun startRecordingForOthers() {
        Log.d("OTHER_REC", "STARTED")
        val intent = Intent(this@MainActivity, RecordingActivity::class.java)
        intent.putExtra(RecordingActivity.REC_INTENT, RecordingActivity.OPEN_SCREEN_INTENT)
        startActivity(intent)
    }


    /**
     * Stops this activity's recorder directly; HBRecorderOnComplete follows, just as it does for
     * the floating button.
     */
    fun stopRecordingForOthers() {
        hbRecorder.stopScreenRecording()
    }

    /**
     * ensure we have permissions before we proceed, if not, ask again
     */
    private fun ensureStoragePermission() {
        // This is the platform's one-argument check, which only reads the state and never prompts,
        // unlike the private two-argument overload. Below M the flag keeps its earlier value.
        if (SdkHelper.atleastM()) {
            mStoragePermissionGranted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun ensureVoiceRecordingPermission() {
        if (SdkHelper.atleastM()) {
            // Uses the same read-only platform check as storage, refreshed on every resume.
            mSoundRecordingPermissionGranted = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * maybe recreate the activity when the shared pref changed
     */
    private fun maybeRecreate() {
        // Rereads the same key and default that onCreate used.
        val savedTheme = mSharedPreferences.getString("theme_mode", "LIGHT_THEME")
        if (mSavedTheme != savedTheme) {
            // mSavedTheme is updated before recreate, so another resume of this instance before it
            // is replaced does not recreate again.
            mSavedTheme = savedTheme!!
            recreate()
        }
    }

    /**
     * iterate all videos and update them to proper store
     */
    private fun updateVideos() {
        if (!mStoragePermissionGranted) {
            return
        }

        UpdateVideosTask(this).execute()
    }

    /**
     * The trimmer reports back to onActivityResult under TrimVideo.VIDEO_TRIMMER_REQ_CODE. There
     * the trimmed path goes on to FillModeCustomActivity.
     */
    fun openTrimActivity(uri: Uri) {
        TrimVideo.activity(uri.toString())
                .setCompressOption (CompressOption ())
                .start(this)
    }

    private fun updateLastVideo() {}

    private fun cleanUpSelection() {}

    /**
     * Routes each answer by request code. Only grantResults[0] is read, which fits because every
     * request here asks for a single permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Input Validation. This Activity must deal with all possible
        // inputs from the runtime callback .
        if (grantResults.size < 1) {
            // The result arrays are empty when a request is interrupted before the user answers.
            // No flag changes then.
            showLongToast("No permissions granted Please allow required permission")
            return
        }
        when (requestCode) {
            PERMISSION_REQ_ID_RECORD_AUDIO -> {
                run {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // When audio is granted, storage is requested next. Recording then starts
                        // from the storage branch's grant, or at once when storage is granted already.
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE)) startRecordingScreen() } else {
                        hasPermissions = false
                        showLongToast("No permission to Record Audio")
                    }
                }
            }
            // A grant moves on to the storage prompt under code 24; a denial asks for audio again
            // under this same code.
            PERMISSION_REQ_ID_RECORD_AUDIO_N -> {
                run {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE_N)
                    } else {
                        checkSelfPermission(Manifest.permission.RECORD_AUDIO,
                                PERMISSION_REQ_ID_RECORD_AUDIO_N)
                        hasPermissions = false
                        showLongToast("No permission to Record Audio")
                    }
                }
            }
            // The answer to getMustPermissions's prompt. A grant downloads cloud thumbnails when a
            // user is cached. A denial opens this app's page in system settings, where storage can
            // be granted by hand.
            PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE_N -> {
                run {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mStoragePermissionGranted = true
                        hasPermissions = true
                        /**
                         * download all thumbnails
                         */
                        if (user != null) {
                            downloadThumbnails()
                        }
                    } else {
                        hasPermissions = false
                        showLongToast("No permission to Access Device Storage 1")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }
            }
            // The storage answer on the way to a recording. A grant also starts the recording, as
            // handleRecordEvent does when storage was granted already.
            PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE -> {
                run {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mStoragePermissionGranted = true
                        hasPermissions = true
                        /**
                         * download all thumbnails for cloud videos/screenshots
                         */
                        if (user != null) {
                            downloadThumbnails()
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            startRecordingScreen()
                        }
                    } else {
                        hasPermissions = false
                        showLongToast("No permission to Access Device Storage 2")
                    }
                }
            }
        }
    }

    /**
     * download the thumbnail of a cloud video
     * @param videoInfo videoinfo object
     */
    private fun downloadCloudVideoThumbnail(videoInfo: VideoInfo) {
        // Only synced videos have a cloud thumbnail; an unsynced one gets a Video not found toast.
        // Rows that already have a thumbnailUri are skipped.
        if (!videoInfo.synced) {
            Timber.d("video is not on cloud-$videoInfo")
            Toast.makeText(this, "Video not found", Toast.LENGTH_SHORT).show()
            return
        }
        if (videoInfo.thumbnailUri != "") {
            Timber.d("thumbnail is already downloaded")
            return
        }
        val filename = videoInfo.name + ".png"
        val downloadKey = user?.phoneNumber + "/" + "media/videos/thumbnails/" + filename
        // The helper returns null without storage permission, and then nothing is downloaded.
        val thumbnailFile = getOutputVideoThumbnailFile(filename) ?: return
        // Success stores the local file Uri and saves the row; failure is only logged.
        Amplify.Storage.downloadFile(downloadKey, thumbnailFile, { result ->
            videoInfo.thumbnailUri = Uri.fromFile(thumbnailFile).toString()
            mainViewModel.saveVideoInfo(videoInfo)
            Timber.d("Thumbnail downloaded-Uri: " + videoInfo.thumbnailUri)
        }, { error -> Timber.d("Thumbnail download failed: $error") })
    }

    /**
     * download thumbnails of cloud videos and screenshots in the background
     */
    private fun downloadThumbnails() {
        // Each job runs on Dispatchers.IO in its own scope rather than lifecycleScope. The two run
        // in parallel, are not cancelled with the activity, and both receive this activity.
        CoroutineScope(Dispatchers.IO).launch { downloadAllVideoThumbnails(this@MainActivity) }
        CoroutineScope(Dispatchers.IO).launch { downloadAllScreenshotThumbnails(this@MainActivity) }
    }

    override fun HBRecorderOnError(errorCode: Int, reason: String?) {
        // Code 38 shows the settings_not_supported_message string, code 48 the
        // max_file_size_reached_message string, and any other code the general recording error
        // string.
        if (errorCode == 38) {
            Timber.i("error came here")
            showLongToast(getString(R.string.settings_not_supported_message))
        } else if (errorCode == 48) {
            showLongToast(getString(R.string.max_file_size_reached_message))
        } else {
            showLongToast(getString(R.string.general_recording_error_message))
        }
    }

    private fun showLongToast(msg: String) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
    }

    override fun HBRecorderOnStart() {
        // Also covers recordings started elsewhere, so the icon matches once the recorder is
        // actually running.
        fabButton.setImageResource(R.drawable.fab_stop)
        showLongToast("Screen Recording Started")
    }

    /**
     * The adapter callbacks from here on only forward to private methods; the network, permission
     * and sign-in checks live in those methods.
     */
    override fun downloadVideoThumbnail(videoInfo: VideoInfo) {
        downloadCloudVideoThumbnail(videoInfo)
    }

    override fun uploadVideo(videoInfo: VideoInfo, holder: LocalVideoAdapter.LocalVideoHolder) {
        uploadVideoOnCloud(videoInfo, holder)
    }

    override fun deleteVideoFromDisk(videoInfo: VideoInfo) {
        deleteLocalVideoFile(videoInfo)
    }

    override fun downloadScreenshotThumbnailFromCloud(screenShotInfo: ScreenShotInfo) {
        downloadCloudScreenshotThumbnail(screenShotInfo)
    }

    /**
     * Forwards to downloadVideosFromCloud, which checks storage and sign-in before downloading.
     */
    override fun downloadVideo(videoInfo: VideoInfo, holder: CloudVideoAdapter.CloudVideoHolder) {
        downloadVideosFromCloud(videoInfo, holder)
    }

    override fun uploadScreenshot(screenShotInfo: ScreenShotInfo, holder: LocalScreenShotAdapter.LocalScreenShotHolder) {
        uploadScreenshotOnCloud(screenShotInfo, holder)
    }

    override fun deleteScreenshotFromDisk(screenShotInfo: ScreenShotInfo) {
        deleteLocalScreenshotFile(screenShotInfo)
    }

    override fun deleteScreenshotFromCloud(screenShotInfo: ScreenShotInfo) {
        deleteScreenshotFileFromCloud(screenShotInfo)
    }

    override fun downloadScreenshot(screenShotInfo: ScreenShotInfo, holder: CloudScreenShotAdapter.CloudScreenshotHolder) {
        downloadScreenshotFromCloud(screenShotInfo, holder)
    }

    override fun deleteVideoFromCloud(videoInfo: VideoInfo) {
        deleteVideoFileFromCloud(videoInfo)
    }

    /**
     * Overrides ContentTitleListener's String version, not Activity.setTitle(CharSequence).
     * Fragments use it to change the content title text, and the window title is untouched.
     */
    override fun setTitle(title: String) {
        tvContentTitle.text = title
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a capture still in flight, so its result never reaches a destroyed activity.
        screenshotSubscription.dispose()
    }

    fun isRecording(): Boolean {
        return hbRecorder.isBusyRecording
    }

    /**
     * start lollipop service and ask for media api resources
     */
    fun startRecordingScreen() {
        /**
         * start floating service
         */
        startFloatingService()
        // Order matters. quickSettings configures the recorder before the consent screen, and
        // onActivityResult only sets the output path before starting, so the settings read here
        // are the ones the recording uses.
        quickSettings()
        val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
        // The user's answer to the capture consent returns to onActivityResult under
        // SCREEN_RECORD_REQUEST_CODE (777).
        startActivityForResult(permissionIntent, SCREEN_RECORD_REQUEST_CODE)
    }

    private val SCREEN_RECORD_REQUEST_CODE = 777
    /**
     * Handles several kinds of result by request code. The checks are separate ifs, not else-ifs,
     * and data may be null, so each branch tests what it needs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /**
         * for recording the screen video
         */
        if (requestCode == SCREEN_RECORD_REQUEST_CODE) {
            // On refusal nothing starts. Because setOutputPath runs only after consent, a refused
            // recording leaves no MediaStore row behind.
            if (resultCode == RESULT_OK) {
                setOutputPath()
                setStaticPreferences()
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                val editor = preferences.edit()
                editor.putString("intent_data", data?.toUri(requestCode))
                editor.apply()
                // Starts the recording with the consent data; HBRecorderOnStart follows once the
                // recorder is running.
                hbRecorder.startScreenRecording(data, resultCode, this)
            }
        }

        /**
         * video trim request code
         */
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE && data != null) {
            val uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data))
            val file = File(TrimVideo.getTrimmedVideoPath(data))
            Timber.d("Video file to edit: $file")
            // Only the trimmed path goes on to FillModeCustomActivity; the Uri and File built
            // above are used just for the log.
            FillModeCustomActivity.startActivity(this, TrimVideo.getTrimmedVideoPath(data))
        }

        /**
         * image editing request code
         */
        if (requestCode == PHOTO_EDITOR_REQUEST_CODE && data != null) {
            //Image Path : Output Image Path after saving
            val newFilePath = data.getStringExtra("output_path")

            //Boolean : If image is edited or not.
            val isImageEdited = data.getBooleanExtra("is_image_edited", false)
            Timber.d("Edited screenshot: $newFilePath, edited: $isImageEdited")
            // A null output_path saves nothing. Otherwise the image is registered even when
            // is_image_edited is false.
            newFilePath?.let { saveEditedScreenshot(it) }
        }

        // Results under 2084, the overlay settings code, are not passed to super; every other
        // result is.
        if (requestCode != CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * HARD CODED PROPS
     */
    private fun setStaticPreferences() {
        //  In this example we hard coded the
        // recording settings for simplicity
        // HBRecorder log values
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // In these values, audio is 128,000 bit/s (128 kbit/s) at 44,100 Hz and video is
        // 40,000,000 bit/s (40 Mbit/s) at 30 frames per second, at 240 by 426. None of these keys
        // start with key_, so they never overlap the settings customSettings reads.
        val editor = preferences.edit()
        editor.putInt("audioBitrate", 128000)
        editor.putInt("audioSamplingRate", 44100)
        editor.putBoolean("quality", true)
        editor.putBoolean("audio", true)
        editor.putInt("density", 1)
        editor.putInt("orientation", 400)
        editor.putInt("code", -1)
        editor.putString("notificationTitle", "SuperScreenRecorder is Recording your screen")
        editor.putString("notificationDescription", "Drag down to stop SuperScreenRecorder recording")
        editor.putString("notificationButtonText", "notification")
        editor.putInt("orientation", 400)
        editor.putInt("code", -1)
        editor.putInt("width", 240)
        editor.putInt("height", 426)
        editor.putString("audioSource", "MIC")
        editor.putString("videoEncoder", "H264")
        editor.putInt("videoFrameRate", 30)
        editor.putInt("videoBitrate", 40000000)
        editor.putString("outputFormat", "DEFAULT")
        editor.putLong("maxFileSize", 0)
        editor.apply()
    }

    private fun quickSettings() {
        //Start screen recording
        setStaticPreferences()

        // Sets the recorder directly. These values act as defaults that customSettings may replace
        // one by one.
        hbRecorder.setAudioBitrate(128000)
        hbRecorder.setAudioSamplingRate(44100)
        // wasHDSelected is true unless something outside this file changes it.
        hbRecorder.recordHDVideo(wasHDSelected)
        hbRecorder.isAudioEnabled(isAudioEnabled)

        // Customise Notification
        hbRecorder.setNotificationSmallIcon(R.drawable.ic_launcher_n)
        // The notification texts come from string resources here, while setStaticPreferences
        // stores separate literal texts in preferences.
        hbRecorder.setNotificationTitle(getString(R.string.stop_recording_notification_title))
        hbRecorder.setNotificationDescription(getString(R.string.stop_recording_notification_message))
        // The user's settings come last, so they win over the defaults above.
        customSettings()
    }

    /**
     * this method will override the provided settings
     */
    private fun customSettings() {
        // Each list preference stores an index as a string. An absent key, or an index missing
        // from its when, leaves the earlier setting, except the audio source, which falls back to
        // DEFAULT. Example: key_video_fps "3" gives 30 frames per second, and key_video_bitrate
        // "6" gives 2,500,000 bit/s.
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val enableAudio = preferences.getBoolean("key_record_audio", true)
        // key_record_audio defaults to true and always replaces the isAudioEnabled flag set by
        // quickSettings.
        hbRecorder.isAudioEnabled(enableAudio)
        val audioSource = preferences.getString("key_audio_source", null)
        if (audioSource != null) {
            when (audioSource) {
                "0" -> {
                    hbRecorder.setAudioSource("DEFAULT")
                }
                "1" -> {
                    hbRecorder.setAudioSource("CAMCODER")
                }
                "2" -> {
                    hbRecorder.setAudioSource("MIC")
                }
            }
        } else {
            hbRecorder.setAudioSource("DEFAULT")
        }
        val videoEncoder = preferences.getString("key_video_encoder", null)
        if (videoEncoder != null) {
            when (videoEncoder) {
                "0" -> {
                    hbRecorder.setVideoEncoder("DEFAULT")
                }
                "1" -> {
                    hbRecorder.setVideoEncoder("H264")
                }
                "2" -> {
                    hbRecorder.setVideoEncoder("H263")
                }
                "3" -> {
                    hbRecorder.setVideoEncoder("HEVC")
                }
                "4" -> {
                    hbRecorder.setVideoEncoder("MPEG_4_SP")
                }
                "5" -> {
                    hbRecorder.setVideoEncoder("VP8")
                }
            }
        }
        val videoResolution = preferences.getString("key_video_resolution", null)
        if (videoResolution != null) {
            when (videoResolution) {
                "0" -> {
                    // Indexes 0 to 4 run from 426 and 240 up to 1920 and 1080; a larger index
                    // means more pixels.
                    hbRecorder.setScreenDimensions(426, 240)
                }
                "1" -> {
                    hbRecorder.setScreenDimensions(640, 360)
                }
                "2" -> {
                    hbRecorder.setScreenDimensions(854, 480)
                }
                "3" -> {
                    hbRecorder.setScreenDimensions(1280, 720)
                }
                "4" -> {
                    hbRecorder.setScreenDimensions(1920, 1080)
                }
            }
        }
        val videoFps = preferences.getString("key_video_fps", null)
        if (videoFps != null) {
            when (videoFps) {
                "0" -> {
                    // Indexes 0 to 5 run from 60 down to 24 frames per second.
                    hbRecorder.setVideoFrameRate(60)
                }
                "1" -> {
                    hbRecorder.setVideoFrameRate(50)
                }
                "2" -> {
                    hbRecorder.setVideoFrameRate(48)
                }
                "3" -> {
                    hbRecorder.setVideoFrameRate(30)
                }
                "4" -> {
                    hbRecorder.setVideoFrameRate(25)
                }
                "5" -> {
                    hbRecorder.setVideoFrameRate(24)
                }
            }
        }
        val bitrate = preferences.getString("key_video_bitrate", null)
        if (bitrate != null) {
            when (bitrate) {
                "1" -> {
                    // Indexes 1 to 8 run from 12 Mbit/s down to 1 Mbit/s. Any other value leaves
                    // the bitrate as it was.
                    hbRecorder.setVideoBitrate(12000000)
                } // 12Mbps
                "2" -> {
                    hbRecorder.setVideoBitrate(8000000)
                } // 8Mbps
                "3" -> {
                    hbRecorder.setVideoBitrate(7500000)
                } // 7.5Mbps
                "4" -> {
                    hbRecorder.setVideoBitrate(5000000)
                } // 5Mbps
                "5" -> {
                    hbRecorder.setVideoBitrate(4000000)
                } // 4Mbps
                "6" -> {
                    hbRecorder.setVideoBitrate(2500000)
                } // 2.5Mbps
                "7" -> {
                    hbRecorder.setVideoBitrate(1500000)
                } // 1.5Mbps
                "8" -> {
                    hbRecorder.setVideoBitrate(1000000)
                } // 1Mbps
            }
        }
        val outputFormat = preferences.getString("key_output_format", null)
        if (outputFormat != null) {
            when (outputFormat) {
                "0" -> {
                    // Indexes 0 to 3 pick one of four output formats by name; any other value
                    // leaves the format unchanged.
                    hbRecorder.setOutputFormat("DEFAULT")
                }
                "1" -> {
                    hbRecorder.setOutputFormat("MPEG_4")
                }
                "2" -> {
                    hbRecorder.setOutputFormat("THREE_GPP")
                }
                "3" -> {
                    hbRecorder.setOutputFormat("WEBM")
                }
            }
        }
    }

    /**
     * Finishes a recording. It resets the icon, makes the file visible to the gallery, and then
     * stores the video's info.
     */
    override fun HBRecorderOnComplete() {
        fabButton.setImageResource(R.drawable.fab_rec)
        showLongToast("Video Saved Successfully")
        Log.d("FILE_PATH_REC", hbRecorder.filePath)
        Log.d("FILE_NAME_REC", hbRecorder.fileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // When an output Uri was set, which setOutputPath does on Android Q and later, the
            // MediaStore row is updated. Otherwise the file path is scanned, and the scan is
            // posted with runOnUiThread.
            if (hbRecorder.wasUriSet()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    updateGalleryUri()
                } else {
                    runOnUiThread { refreshGalleryFile() }
                }
            } else {
                runOnUiThread { refreshGalleryFile() }
            }
        }

        // The database entry is built from the recorder's file name through Utils.getVideoPath,
        // not from hbRecorder.filePath.
        val fileName = hbRecorder.fileName
        val filePath = Utils.getVideoPath(fileName)
        Utils.saveVideoInfoInDatabase(filePath, applicationContext, application)
    }

    /**
     * Generate a file name
     *
     * @return file name
     */
    private fun generateFileName(): String {
        // The yyyy-MM-dd-HH-mm-ss pattern makes names sort by time with one-second resolution;
        // recordings or edits within the same second get the same name.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        val curDate = Date(System.currentTimeMillis())
        val curTime = sdf.format(curDate)
        return curTime.replace(" ", "")
    }

    /**
     * Set output path
     */
    private fun setOutputPath() {
        // On Android Q and later, a MediaStore row is inserted under Movies/<app folder> with type
        // video/mp4, and the recorder writes to its Uri. mUri, contentValues and the name are kept
        // for updateGalleryUri and also stored in preferences. On earlier versions the recorder
        // gets the folder path, created first, and no file name is set.
        val filename = generateFileName()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = contentResolver
            contentValues = ContentValues()
            contentValues!!.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/SuperScreenRecorder")
            contentValues!!.put(MediaStore.Video.Media.TITLE, filename)
            contentValues!!.put(MediaStore.Video.Media.DISPLAY_NAME, filename)
            contentValues!!.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            mUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            hbRecorder.setFileName(filename)
            hbRecorder.setOutputUri(mUri)

            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            val editor = preferences.edit()
            editor.putString("mUri", mUri.toString())
            editor.putString("fileName", filename)
            editor.apply()
        } else {
            createFolder()
            hbRecorder.setOutputPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/SuperScreenRecorder")
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            val editor = preferences.edit()
            editor.putString("path", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/SuperScreenRecorder")
            editor.apply()
        }
    }

    /**
     * ensure the folder is created
     */
    private fun createFolder() {
        // Creates the recordings folder under the public Movies directory when missing; only a
        // successful creation is logged.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "SuperScreenRecorder")
        if (!folder.exists()) {
            if (folder.mkdirs()) {
                Log.i("SuperScreenRecorder ", "created")
            }
        }
    }

    /*****************************************Update gallery UI pre Android Q*****************************************************/
    /**
     * refresh new file to gallery
     */
    private fun refreshGalleryFile() {
        try {
            // Scans hbRecorder.filePath with no MIME type, so the scanner works it out from the
            // file. Any exception is swallowed.
            MediaScannerConnection.scanFile(
                    this, arrayOf(hbRecorder.filePath), null,
                    refreshGalleryFileListener())
        } catch (ignored: Exception) {
        }
    }
    /*****************************************Update gallery UI for Android Q*****************************************************/

    /**
     * update gallery directory uri
     */
    private fun updateGalleryUri() {
        // Reuses contentValues from setOutputPath. Clearing it means only IS_PENDING = 0 is
        // written to mUri. Exceptions, including a missing Uri, are logged.
        try {
            contentValues!!.clear()
            contentValues!!.put(MediaStore.Video.Media.IS_PENDING, 0)
            contentResolver.update(mUri!!, contentValues, null, null)
        } catch (e: Exception) {
            e.message?.let { Log.e("Exception", it) }
        }
    }

    /**
     * pass video info to server for uploading on cloud
     * @param videoInfo information of video
     * @param holderLocal corresponding to video item
     */
    private fun uploadVideoOnCloud(videoInfo: VideoInfo, holderLocal: LocalVideoAdapter.LocalVideoHolder) {
        // Follows the usual gate: network, then the cached user, or a forced token refresh handed
        // to UploadVideoTokenListener with the info and holder.
        if (!checkNetworkIsConnectedOrNot()) {
            Toast.makeText(applicationContext, "Please connect to internet", Toast.LENGTH_SHORT)
                    .show()
            return
        }
        Timber.d("Checking user details")
        if (user == null) {
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            if (currentUser != null) {
                currentUser.getIdToken(true)
                        .addOnCompleteListener(UploadVideoTokenListener(this, videoInfo, holderLocal))
            } else {
                showLoginDialog()
            }
        } else {
            uploadCloudVideo(videoInfo, holderLocal)
        }
    }

    /**
     * upload video file on cloud
     * @param videoInfo informationof video file
     * @param holderLocal holder corresponding to differnt video
     */
    fun uploadCloudVideo(videoInfo: VideoInfo, holderLocal: LocalVideoAdapter.LocalVideoHolder) {
        val vidfile = File(videoInfo.videoUri)
        val videoFileName = vidfile.name
        val thumbnailFileName = Uri.parse(videoInfo.thumbnailUri).toFile().name
        Timber.d("Uploading file $videoInfo")
        Timber.d("Uploading file video name: " + videoFileName
                + " thumbnail name:" + thumbnailFileName)
        val cloudVideoFileKey: String = user?.phoneNumber + "/" + "media/videos/" + videoFileName
        val cloudThumbnailFileKey: String =
                user?.phoneNumber + "/" + "media/videos/thumbnails/" + thumbnailFileName
        try {
            // Both streams come from the content resolver, which reads the stored Uris whatever
            // their scheme.
            val videoInputStream = contentResolver.openInputStream(Uri.parse(videoInfo.videoUri))
            var thumbnailInputStream =
                    contentResolver.openInputStream(Uri.parse(videoInfo.thumbnailUri))
            Timber.d("file_info_to_upload" + videoInfo.videoUri)
            val fileToUpload = File(Uri.parse(videoInfo.videoUri).path!!)
            val fileLength = fileToUpload.length()
            Timber.d(" file size to upload:    " + fileLength + " videoinfo:      " + videoInfo + " user _info" + user)
            // The quota check uses the occupied space last stored by refreshStorageProgressBar.
            // Example: a quota of 5,000,000,000 with 4,800,000,000 occupied leaves 200,000,000, so
            // a 250,000,000-byte file is refused. With no cached user, user!! throws and the catch
            // below shows File error.
            val totalSpace = user!!.userPackage.quota.toDouble()
            val occupiedSpace = user!!.userOccupiedSpace
            val remainingSpace = totalSpace - occupiedSpace
            Timber.d(" file size to User total space:    " + totalSpace + " user remaining size:    " + remainingSpace + " user occupied sapace:    " + occupiedSpace)
            if (fileLength > remainingSpace) {
                lifecycleScope.launch {
                    Toast.makeText(this@MainActivity, "You don't have enough cloud storage space", Toast.LENGTH_SHORT)
                            .show()
                }
                return
            }
            Timber.d("Uploading file ($videoInputStream)"
                    + "video on location: " + cloudVideoFileKey)
            // The list on screen, a child of the recording fragment, shows the upload's progress.
            val localVideoFragment = supportFragmentManager.findFragmentById(R.id.content_fragment_container)
                    ?.childFragmentManager?.findFragmentById(R.id.video_fragment_container) as? LocalVideoFragment
                    ?: LocalVideoFragment()
            // When no LocalVideoFragment is found, the new unattached one created above receives
            // the progress calls instead.
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                Toast.makeText(this@MainActivity, "Video upload started", Toast.LENGTH_SHORT).show()
                localVideoFragment.uploadStart(holderLocal)
            }
            // Progress goes to the fragment and holder. On success,
            // UploadCloudVideoThumbnailConsumer receives the thumbnail stream, its key, the info,
            // the fragment and the holder.
            Amplify.Storage.uploadInputStream(cloudVideoFileKey, videoInputStream!!,
                    StorageUploadInputStreamOptions.defaultInstance(),
                    VideoUploadProgressConsumer(localVideoFragment, holderLocal),
                    UploadCloudVideoThumbnailConsumer(this, cloudThumbnailFileKey,
                            thumbnailInputStream, videoInfo, localVideoFragment,
                            holderLocal),
                    UploadCloudVideoErrorConsumer(this, localVideoFragment,
                            holderLocal))
        } catch (e: Exception) {
            // Any exception before the upload is queued, such as an unreadable file, ends here
            // with a generic toast.
            Timber.d("File not found")
            Toast.makeText(applicationContext, "File error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * upload the screenshot on cloud
     * @param screenShotInfo screenshot info corresponding to screenshot
     * @param holder holder of corresponding to the screenshot
     */
    private fun uploadScreenshotOnCloud(screenShotInfo: ScreenShotInfo,
                                        holder: LocalScreenShotAdapter.LocalScreenShotHolder) {
        // Unlike the download paths, no storage-permission check is made; only the network and
        // sign-in are checked.
        if (!checkNetworkIsConnectedOrNot()) {
            Toast.makeText(applicationContext, "Please connect to internet", Toast.LENGTH_SHORT)
                    .show()
            return
        }
        if (user == null) {
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            if (currentUser != null) {
                currentUser.getIdToken(true)
                        .addOnCompleteListener(UploadScreenshotTokenListener(this, screenShotInfo,
                                holder))
            } else {
                showLoginDialog()
            }
        } else {
            uploadCloudScreenshot(screenShotInfo, holder)
        }
    }

    /**
     * upload screenshots on the cloud
     * @param holder holder corresponding to an image
     * @param screenShotInfo video file information
     */
    fun uploadCloudScreenshot(screenShotInfo: ScreenShotInfo, holder: LocalScreenShotAdapter.LocalScreenShotHolder) {
        Timber.d("Uploading screenshot : $screenShotInfo")
        // The cloud file name comes from the stored Uri, while the thumbnail name comes from
        // screenShotInfo.name.
        val screenFileName = Uri.parse(screenShotInfo.uri).toFile().name
        // The thumbnail's key is the screenshot's name + ".png", which download and delete use too.
        val thumbnailFileName = screenShotInfo.name + ".png"
        val cloudScreenshotFileKey: String =
                user?.phoneNumber + "/" + "media/screenshots/" + screenFileName
        val cloudThumbnailFileKey: String =
                user?.phoneNumber + "/" + "media/screenshots/thumbnails/" + thumbnailFileName
        try {
            val screenInputStream = contentResolver.openInputStream(Uri.parse(screenShotInfo.uri))
            val thumbnailInputStream = contentResolver.openInputStream(Uri.parse(screenShotInfo.thumbnailUri))
            Timber.d("Uploading screenshot (" + screenInputStream + ") on location: " + cloudScreenshotFileKey)
            // If the cached user is null, user!! throws. The catch below then reports it as
            // "Screenshot not found".
            val occupiedSpace = user!!.userOccupiedSpace
            val totalSpace = user!!.userPackage.quota.toDouble()
            val remainingSpace = totalSpace - occupiedSpace
            val fileToUpload = File(Uri.parse(screenShotInfo.uri).path!!)
            val fileLength = fileToUpload.length()
            // Follows the same quota rule as videos: the file is refused when its length exceeds
            // quota minus the occupied space last stored.
            if (fileLength > remainingSpace) {
                lifecycleScope.launch {
                    Toast.makeText(this@MainActivity, "You don't have enough cloud storage space", Toast.LENGTH_SHORT)
                            .show()
                }
                return
            }
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                Toast.makeText(this@MainActivity, "Screenshot upload started", Toast.LENGTH_SHORT)
                        .show()
            }
            // Uploads the screenshot first; ScreenshotUploadConsumer receives the thumbnail key,
            // the thumbnail stream and the info for the next step.
            Amplify.Storage.uploadInputStream(cloudScreenshotFileKey, screenInputStream!!,
                    StorageUploadInputStreamOptions.defaultInstance(),
                    ScreenshotUploadProgressLogger,
                    ScreenshotUploadConsumer(this, cloudThumbnailFileKey,
                            thumbnailInputStream,
                            screenShotInfo),
                    ScreenshotUploadFailureConsumer(this))
        } catch (e: Exception) {
            // Any exception, including a missing file or no cached user, shows this toast on the
            // main thread.
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                Toast.makeText(this@MainActivity, "Screenshot not found", Toast.LENGTH_SHORT)
                        .show()
            }
        }
    }

    /**
     * to check whether network is connected or not
     * @return true or false
     */
    private fun checkNetworkIsConnectedOrNot(): Boolean {
        // Accepts a network that is still connecting, so a request may start before the link is
        // up; isNetworkConnected is the stricter check.
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (cm.activeNetworkInfo == null) {
            false
        } else {
            val nInfo = cm.activeNetworkInfo!!
            nInfo.isConnectedOrConnecting
        }
    }

    /**
     * Returns <app folder>/Thumbnails/<filename> under the public Movies directory, or null
     * without storage permission. A failed mkdirs is only logged, and the File is returned anyway.
     */
    fun getOutputVideoThumbnailFile(filename: String): File? {
        if (!mStoragePermissionGranted) {
            return null
        }
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString()
                + "/SuperScreenRecorder/Thumbnails")
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Timber.d("failed to create directory " + "/SuperScreenRecorder/Thumbnails")
            }
        }
        return File(mediaStorageDir.path + File.separator + filename)
    }

    /**
     * Same rule as the video thumbnail helper, for <app folder>/Screenshots/Thumbnails.
     */
    fun getOutputScreenshotThumbnailFile(filename: String): File? {
        if (!mStoragePermissionGranted) {
            return null
        }
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "SuperScreenRecorder/Screenshots/Thumbnails")
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Timber.d("failed to create directory")
            }
        }
        return File(mediaStorageDir.path + File.separator + filename)
    }

    /**
     * Same rule, for <app folder>/Screenshots; downloads and edited screenshots are written here.
     */
    private fun getScreenshotOutputFile(filename: String): File? {
        if (!mStoragePermissionGranted) {
            return null
        }
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "SuperScreenRecorder/Screenshots")
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Timber.d("failed to create directory")
            }
        }
        return File(mediaStorageDir.path + File.separator + filename)
    }

    /**
     * Same rule, for the recordings folder itself; cloud video downloads are written here.
     */
    private fun getOutputVideoFile(filename: String): File? {
        if (!mStoragePermissionGranted) {
            return null
        }
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "SuperScreenRecorder")
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Timber.d("failed to create directory")
            }
        }
        return File(mediaStorageDir.path + File.separator + filename)
    }

    /**
     * Replaces the content without checking what is shown and leaves the tab icons as they are.
     */
    override fun showLocalVideoFragment() {
        val localVideoFragment = LocalVideoFragment()
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_fragment_container, localVideoFragment)
                .commit()
    }

    /**
     * Opens the cloud list only for a signed-in Firebase user; otherwise it shows the login
     * dialog.
     */
    override fun showCloudVideoFragment() {
        val firebaseAuth = FirebaseAuth.getInstance()
        if (firebaseAuth.currentUser == null) {
            showLoginDialog()
        } else {
            val cloudVideoFragment = CloudVideoFragment()
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content_fragment_container, cloudVideoFragment)
                    .commit()
        }
    }

    /**
     * flag reaches the new ScreenRecordingFragment as its KEY argument. An argument Bundle is
     * restored when the fragment is recreated, unlike a constructor parameter.
     */
    override fun showVideosFragment(flag: Int) {
        usericonbottombar.setImageResource(R.drawable.user_bottom_tab_unselected)
        handleSearchLayoutVisibility(true)
        handleTopLayoutVisibility(true)
        videosIconBottomBar.setImageResource(R.drawable.videos_bottom_nav_selected)
        screenshotsIconBottombar.setImageResource(R.drawable.screenshots_bottom_nav_unselected)
        cloudIconBottomBar.setImageResource(R.drawable.backup_bottom_nav_unselected)
        editIconBottomBar.setImageResource(R.drawable.settings_bottom_nav_unselected)
        val recordingFragment = ScreenRecordingFragment()
        val bundle  = Bundle()
        bundle.putInt(ScreenRecordingFragment.KEY,flag)

        recordingFragment.setArguments(bundle)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_fragment_container, recordingFragment)
                .commit()
    }

    /**
     * Shows the interstitial when one is loaded; otherwise nothing happens.
     */
    override fun showInterstitialAd() {
        val interstitialAd = adsManager.getFullScreenAd()
        interstitialAd?.show(this@MainActivity)
    }

    /**
     * Shared by every tab and cloud action that needs sign-in. It passes AppConstants.LOGIN_INTENT
     * along with the texts to Utils.showAlertDialog.
     */
    override fun showLoginDialog() {
        val title = getString(R.string.login)
        val positiveButton = getString(R.string.login)
        val negativeButton = getString(R.string.cancel)
        val message = getString(R.string.login_message)
        Utils.showAlertDialog(this, title,
                positiveButton, negativeButton, message, AppConstants.LOGIN_INTENT)
    }

    /**
     * onBackPressed never calls super, so Back always leads to this dialog, built with
     * AppConstants.EXIT_INTENT.
     */
    override fun showExitIntent() {
        val title = getString(R.string.exit)
        val positiveButton = getString(R.string.yes)
        val negativeButton = getString(R.string.cancel)
        val message = getString(R.string.exit_message)
        Utils.showAlertDialog(this, title, positiveButton, negativeButton, message,
                AppConstants.EXIT_INTENT)
    }
}
