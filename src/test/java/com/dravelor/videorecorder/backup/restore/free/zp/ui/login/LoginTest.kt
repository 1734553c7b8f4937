/*
 * Robolectric tests cover LoginActivity's sign-in paths (anonymous, phone with a code, and Google)
 * and the checks on the phone screen. The file also holds top-level helpers that ProfileTest, in
 * the same package, reuses. Buttons sit inside included layouts, so clickButton reaches the inner
 * R.id.button and then idles the main looper so posted work runs. Progress is read from the nav
 * host's current destination, and waitFor polls because sign-in calls finish on other threads.
 * After each flow the tests read FirebaseAuth, PreferencesManager, LoggedInUser and
 * PhoneAuthProvider.lastSentCode as shared state.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.PreferencesManager
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import com.hbb20.CountryCodePicker
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/**
 * Runs every task on the main looper that is due at the current clock time; later delayed tasks
 * stay queued.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * include is the id of an included layout, and the view with id button inside it is the one
 * clicked.
 */
internal fun Activity.clickButton(include: Int) {
    findViewById<View>(include).findViewById<View>(R.id.button).performClick()
    idle()
}

internal fun launchLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

/**
 * Gives the id of the fragment the login nav graph currently shows, or null while the controller
 * has no destination.
 */
internal fun LoginActivity.destination() =
    (supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

/**
 * Returns the activity-scoped view model, so tests read the same instance the activity holds.
 */
internal val LoginActivity.loginViewModel get() = ViewModelProvider(this)[LoginViewModel::class.java]

/**
 * The anonymous button opens a confirmation dialog; its positive button starts sign-in, which must
 * end on the profile screen.
 */
internal fun signInAnonymously(activity: LoginActivity) {
    activity.clickButton(R.id.layout_btn_login_anonymous)
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitFor { activity.destination() == R.id.profileFragment }
}

/** Google's account chooser is absent: its result, an account with a JWT-shaped ID token, is handed in. */
internal fun signInWithGoogle(activity: LoginActivity, email: String) {
    activity.clickButton(R.id.layout_btn_login_gmail)
    // The Google sign-in request is taken from the queue of activities started for a result, and a
    // result built here is returned against it.
    val request = shadowOf(activity).nextStartedActivityForResult
    // The claims are URL-safe, unpadded, unwrapped Base64 of JSON whose sub and email are both the
    // given email, the shape of a JWT payload.
    val claims = Base64.encodeToString("""{"sub":"$email","email":"$email"}""".toByteArray(),
        Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    // The account JSON carries the token as three dot-joined parts with the claims in the middle,
    // and uses the given email for its id and email fields.
    val account = GoogleSignInAccount.zab("""{"id":"$email","tokenId":"e30.$claims.sig","email":"$email",
        "expirationTime":"4102444800","obfuscatedIdentifier":"$email","grantedScopes":[]}""")
    // The result goes back with RESULT_OK, carrying the account and a success status under the
    // extra keys googleSignInAccount and googleSignInStatus.
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
        .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
    waitFor { activity.destination() == R.id.profileFragment }
}

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * The country is set by name code before the number is typed; with US, 2025550123 is expected
     * to become +12025550123.
     */
    private fun sendNumber(activity: LoginActivity, number: String, country: String = "US") {
        activity.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode(country)
        activity.findViewById<EditText>(R.id.et_phone_no).setText(number)
        activity.clickButton(R.id.layout_btn_login)
    }

    private fun enterCode(activity: LoginActivity, code: String) {
        activity.findViewById<EditText>(R.id.otpEditText).setText(code)
        activity.clickButton(R.id.button_verify_otp)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    // J11 anonymous, from the home login button: caution dialog, anonymous Firebase user, token saved, Cognito identity, profile.
    @Test
    fun anonymousSignInOpensProfile() {
        // The test starts from MainActivity's login menu, so it also covers the intent that opens
        // LoginActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.login_menu).performClick()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        signInAnonymously(activity)
        assertTrue(FirebaseAuth.getInstance().currentUser != null)
        // After anonymous sign-in the saved Firebase token must start with fb.
        assertTrue(PreferencesManager(activity).getFirebaseToken()!!.startsWith("fb."))
        // For an anonymous user the view model's phoneNumber holds the Cognito identity id.
        assertEquals(activity.loginViewModel.userCognitoId, activity.loginViewModel.phoneNumber)
    }

    // J11 phone: number -> code screen (Back stays on the number screen), resend after the countdown, code -> profile.
    @Test
    fun phoneSignInWithCodeOpensProfile() {
        val activity = launchLogin()
        activity.clickButton(R.id.layout_btn_login_phone_no)
        sendNumber(activity, "2025550123")
        waitFor { activity.destination() == R.id.otpFragment }
        assertEquals("Enter the 6-digit code sent to +12025550123",
            activity.findViewById<TextView>(R.id.textView_subtitle_otp_auth).text.toString())
        // Back from the code screen returns to the number screen, and sending the number again
        // reaches the code screen a second time.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.loginFragment, activity.destination())
        sendNumber(activity, "2025550123")
        waitFor { activity.destination() == R.id.otpFragment }
        // The first code is kept so the wait below can tell when a resend has produced a different
        // one.
        val firstCode = PhoneAuthProvider.lastSentCode
        // idleFor moves the looper clock 11 seconds ahead, after which the ticker must read Resend
        // code and accept a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val ticker = activity.findViewById<TextView>(R.id.textViewTicker)
        assertEquals("Resend code", ticker.text.toString())
        ticker.performClick()
        waitFor { PhoneAuthProvider.lastSentCode != firstCode }
        enterCode(activity, PhoneAuthProvider.lastSentCode!!)
        waitFor { activity.destination() == R.id.profileFragment }
        assertEquals("+12025550123", FirebaseAuth.getInstance().currentUser!!.phoneNumber)
        assertTrue(activity.loginViewModel.isNewUser)
        // The home screen it opens shows the space used and left on the user's package.
        activity.findViewById<EditText>(R.id.et_username).setText("Ann")
        // Next on the profile screen, with a name entered, finishes LoginActivity and starts the
        // home screen.
        activity.clickButton(R.id.layout_btn_profile_next)
        waitFor { activity.isFinishing }
        // MainActivity is built from the intent LoginActivity started; free space must equal the
        // package quota and occupied space zero.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val quota = LoggedInUser.user!!.userPackage.quota.toLong()
        waitFor { main.findViewById<TextView>(R.id.freeSpace).text.toString() == Formatter.formatShortFileSize(main, quota) }
        assertEquals(Formatter.formatShortFileSize(main, 0), main.findViewById<TextView>(R.id.occupiedSpace).text.toString())
    }

    // J11 Google: sign-in intent for result 9001, its result -> Firebase credential -> Cognito -> profile.
    @Test
    fun googleSignInOpensProfile() {
        val activity = launchLogin()
        signInWithGoogle(activity, "ann@example.com")
        // Both the Firebase user's email and the view model's phoneNumber hold the Google email,
        // and a Cognito id is set.
        assertEquals("ann@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals("ann@example.com", activity.loginViewModel.phoneNumber)
        assertTrue(activity.loginViewModel.userCognitoId.isNotEmpty())
    }

    // Phone screen rules: offline dialog, US only, number length, Firebase error texts by exception; code length and wrong code.
    @Test
    fun phoneNumberAndCodeChecks() {
        // With no active network, opening the phone screen shows an offline dialog and disables
        // the login button.
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        val activity = launchLogin()
        activity.clickButton(R.id.layout_btn_login_phone_no)
        val offline = ShadowDialog.getLatestDialog()
        val login = activity.findViewById<View>(R.id.layout_btn_login).findViewById<View>(R.id.button)
        assertTrue(offline.isShowing)
        assertFalse(login.isEnabled)
        // Calling onAvailable on every registered network callback mimics the network coming back;
        // after idling, the dialog closes and the button is enabled again.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
        assertFalse(offline.isShowing)
        assertTrue(login.isEnabled)

        // A non-US country is refused first, and an 8-digit number fails as invalid; a 16-digit
        // number gets past that check and ends in the invalid-request verification error.
        sendNumber(activity, "2025550123", "GB")
        assertEquals("Please enter valid USA phone number", toast())
        sendNumber(activity, "20255501")
        assertEquals(activity.getString(R.string.invalid_phone_no), toast())
        sendNumber(activity, "2025550123456789")
        assertEquals(activity.getString(R.string.phone_verification_error_invalid_request), toast())
        // onVerificationFailed picks the message by exception type:
        // FirebaseTooManyRequestsException gives the SMS quota text and a plain FirebaseException
        // gives the general one.
        activity.loginViewModel.onVerificationFailed(FirebaseTooManyRequestsException("quota"))
        idle()
        assertEquals(activity.getString(R.string.phone_verification_error_sms_quota), toast())
        activity.loginViewModel.onVerificationFailed(FirebaseException("network"))
        idle()
        assertEquals(activity.getString(R.string.phone_verification_error_general), toast())

        sendNumber(activity, "2025550123")
        waitFor { activity.destination() == R.id.otpFragment }
        // A 3-digit code is refused on the spot, while a 6-digit code other than the one sent
        // fails verification, keeps the code screen, and signs no one in.
        enterCode(activity, "123")
        assertEquals(activity.getString(R.string.invalid_otp), toast())
        // Chooses a 6-digit code that cannot equal lastSentCode, whichever code was sent.
        enterCode(activity, if (PhoneAuthProvider.lastSentCode == "000000") "111111" else "000000")
        waitFor { toast() == activity.getString(R.string.otp_error) }
        assertEquals(R.id.otpFragment, activity.destination())
        assertTrue(FirebaseAuth.getInstance().currentUser == null)
    }

    // The Phone button shows only when the SIM/network country is "us" or unknown.
    @Test
    fun phoneButtonShowsOnlyForUsOrUnknownCountry() {
        val telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        // Each call launches a new LoginActivity, so it reads the telephony settings made just
        // before.
        fun phoneButton() = launchLogin().findViewById<View>(R.id.layout_btn_login_phone_no)
            .findViewById<View>(R.id.button).visibility
        // Empty SIM and network countries count as unknown, so the button is visible; an empty SIM
        // with network gb hides it; SIM US with network gb shows it again, with case ignored.
        telephony.setSimCountryIso("")
        telephony.setNetworkCountryIso("")
        assertEquals(View.VISIBLE, phoneButton())
        telephony.setNetworkCountryIso("gb")
        assertEquals(View.GONE, phoneButton())
        telephony.setSimCountryIso("US")
        assertEquals(View.VISIBLE, phoneButton())
    }
}
