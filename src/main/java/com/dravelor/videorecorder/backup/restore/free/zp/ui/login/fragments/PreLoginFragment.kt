/*
 * Offers three ways to sign in (Google account, phone number, anonymous) and carries the Google
 * and anonymous ones through Firebase Authentication and then a federated sign-in to AWS Cognito
 * through the Amplify plugin's escape hatch. Button taps do not sign in directly: they call
 * LoginViewModel, and the fragment observes its uiStateLoginSelection LiveData and hands each
 * state to the matching private handler. The Google and anonymous paths meet in cognitoLogin,
 * which gets a fresh Firebase ID token, saves it in preferences and passes it to
 * awsSignInWithFirebaseToken. The mutable authType field is set on each tap and read later in the
 * async callbacks to choose the ViewModel follow-up. Phone login only navigates to another
 * fragment.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.login.fragments

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.core.Amplify
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.PhoneUtils
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.PreferencesManager
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentPreLoginBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.LoginViewModel
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.UiStateLoginSelection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PreLoginFragment : Fragment() {
    /**
     * Holds the view binding from onCreateView until onDestroy. The binding getter below throws a
     * NullPointerException if it is read while this is null, for example by a callback that
     * arrives after the field was cleared.
     */
    private var _binding: FragmentPreLoginBinding? = null
    var spinner: ProgressBar? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so phoneNumber and userCognitoId written here stay on that
     * shared instance after this fragment goes away.
     */
    internal val loginViewModel: LoginViewModel by activityViewModels()

    private lateinit var auth: FirebaseAuth
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Defaults to PHONE and is overwritten on each button tap. The Firebase and AWS callbacks read
     * it only when they complete, so a later tap changes which branch those callbacks take.
     */
    var authType = AuthType.PHONE

    enum class AuthType {
        GMAIL, PHONE, GUEST
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentPreLoginBinding.inflate(inflater, container, false)

        // Assigned before the observer is registered, because LiveData can deliver a stored value
        // as soon as the view becomes active, and those handlers use auth.
        auth = Firebase.auth

        binding.layoutBtnLoginAnonymous.apply {
            tvText.text = "Anonymous Login"
            ivDrawable.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_mistery
                )
            )
            button.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.btn_anonymous
                )
            )
        }

        binding.layoutBtnLoginGmail.apply {
            tvText.text = "Gmail"
            ivDrawable.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_google
                )
            )
            button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.btn_google))
        }

        binding.layoutBtnLoginPhoneNo.apply {
            tvText.text = "Phone Number"
            ivDrawable.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_smartphone
                )
            )
            button.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.btn_phone
                )
            )
        }

        // Tied to viewLifecycleOwner, so the observer is removed with the view. When a new view
        // subscribes, LiveData delivers the latest value again. For example, a lingering
        // UserCheckComplete would navigate to the profile screen a second time.
        loginViewModel.uiStateLoginSelection.observe(
            viewLifecycleOwner,
            object : Observer<UiStateLoginSelection> {
                override fun onChanged(value: UiStateLoginSelection) {
                    // Each state maps to exactly one handler. Reset, and any state not listed,
                    // leaves the screen unchanged.
                    if (value == UiStateLoginSelection.Loading) {
                        loading()

                    } else if (value == UiStateLoginSelection.AnonymousLogin) {
                        doAnonymousLogin()

                    } else if (value == UiStateLoginSelection.Error) {
                        showError()

                    } else if (value == UiStateLoginSelection.LoginWithGmail) {
                        doGmailLogin()

                    } else if (value == UiStateLoginSelection.LoginWithPhoneNumber) {
                        doPhoneNoLogin()

                    } else if (value == UiStateLoginSelection.Reset) {

                    } else if (value == UiStateLoginSelection.UserCheckComplete) {
                        moveToProfileScreen()

                    }
                }
            })

        binding.layoutBtnLoginGmail.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Set before calling the ViewModel, so GMAIL is already in place when the
                // LoginWithGmail state comes back and later when cognitoLogin branches on it.
                authType = AuthType.GMAIL
                loginViewModel.loginWithGmail()
            }
        })

        binding.layoutBtnLoginPhoneNo.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                authType = AuthType.PHONE
                loginViewModel.loginWithPhoneNumber()
            }
        })

        binding.layoutBtnLoginAnonymous.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The tap only records GUEST and asks for confirmation. The ViewModel's
                // doAnonymousLogin runs only on Continue. Cancel dismisses the dialog and leaves
                // authType as GUEST.
                authType = AuthType.GUEST


                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Caution")
                    .setMessage(resources.getString(R.string.warning_anonymous_user_text))
                    .setPositiveButton("Continue", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            loginViewModel.doAnonymousLogin()
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show()
            }
        })

        // Phone number login is offered only on US devices or when the country is unknown
        val countryCode = PhoneUtils.getDeviceCountryCode(activity)?.trim()?.lowercase()
        // Trimming and lowercasing make " US" match "us" and show the button, while "gb" hides it
        // with GONE.
        if (countryCode != null) {
            if (countryCode != "us") {
                binding.layoutBtnLoginPhoneNo.button.visibility = View.GONE
            } else {
                binding.layoutBtnLoginPhoneNo.button.visibility = View.VISIBLE
            }
        } else {
            binding.layoutBtnLoginPhoneNo.button.visibility = View.VISIBLE
        }

        return binding.root
    }


    private fun moveToProfileScreen() {
        setProgressBar(false)

        // NavController.navigate throws IllegalArgumentException when the current destination has
        // no such action, for example after this navigation has already happened. The exception is
        // swallowed, so a repeated UserCheckComplete does nothing.
        try {
            findNavController().navigate(R.id.action_preLoginFragment_to_profileFragment)
        }catch (ignored: Exception){

        }
    }

    private fun showError() {
        setProgressBar(false)
        Toast.makeText(requireContext(), "Error occurred", Toast.LENGTH_SHORT).show()
    }

    /**
     * Toggles both loader views together. INVISIBLE keeps their layout space, so the buttons do
     * not shift.
     */
    private fun setProgressBar(flag: Boolean) {
        if (flag) {
            binding.pbLoading.pbLoadingLogin.visibility = View.VISIBLE
            binding.loaderWrapper.pbLoadingLogin.visibility = View.VISIBLE
        } else {
            binding.pbLoading.pbLoadingLogin.visibility = View.INVISIBLE
            binding.loaderWrapper.pbLoadingLogin.visibility = View.INVISIBLE
        }
    }

    private fun loading() {
        setProgressBar(true)
    }

    private fun doAnonymousLogin() {

        setProgressBar(true)

        // Passing the activity scopes the listener to it, so Firebase drops the callback when the
        // activity stops. The spinner is hidden before the result is checked, on both success and
        // failure.
        auth.signInAnonymously().addOnCompleteListener(
            requireActivity()
        ) { task ->
            setProgressBar(false)
            if (task.isSuccessful) {
                Timber.d("signInAnonymously:success")
                val user = auth.currentUser
                // On success the newly signed-in Firebase user goes on to the token exchange.
                cognitoLogin(user)
            } else {
                Timber.d(" sign in failed with exception: " + task.exception)
                Toast.makeText(requireContext(), getString(R.string.anonymous_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun doGmailLogin() {
        // requestIdToken with the web client id makes the returned account carry an ID token that
        // Firebase can turn into a credential. Without it, account.idToken would be null in
        // onActivityResult.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        val signInIntent = googleSignInClient.signInIntent
        setProgressBar(true)

        loading()
        // The result comes back through onActivityResult, matched on RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Any other result code, such as the user backing out of the account picker, only
            // shows a toast.
            if (resultCode == RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // Google Sign In was successful, authenticate with Firebase
                    val account = task.getResult(ApiException::class.java)!!
                    Timber.d("firebaseAuthWithGoogle:%s", account.id)
                    // The !! throws a NullPointerException if no ID token came back. That is not
                    // an ApiException, so the catch below does not handle it.
                    firebaseAuthWithGoogle(account.idToken!!)
                } catch (e: ApiException) {
                    // Google Sign In failed
                    Timber.w(e, "Google sign in failed")
                }
            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.unable_to_login),
                    Toast.LENGTH_LONG
                ).show()
            }

        }
    }

    private fun firebaseAuthWithGoogle(idToken: String) {
        // Only the ID token is needed to build the credential, so the access-token argument is
        // null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    Timber.d("signInWithCredential:success")
                    val user = auth.currentUser
                    cognitoLogin(user)
                } else {
                    Timber.w(task.exception, "signInWithCredential:failure")
                }
            }
    }

    /**
     * getIdToken(true) forces a refresh from the server instead of using a cached token. A null
     * user skips everything, and only a success listener is attached, so a failed token fetch ends
     * the flow without feedback. The token is saved to preferences before the AWS exchange runs.
     * GMAIL then checks for an existing user, GUEST calls anonymousLogin, and PHONE takes neither
     * branch.
     */
    private fun cognitoLogin(user: FirebaseUser?) {
        val sharedPreferenceHelper = PreferencesManager(requireContext())
        user?.getIdToken(true)?.let {
            it.addOnSuccessListener(object : OnSuccessListener<GetTokenResult> {
                override fun onSuccess(tokenResult: GetTokenResult) {
                    val firebaseToken = tokenResult.token!!
                    sharedPreferenceHelper.setFirebaseToken(firebaseToken)

                    if (authType == AuthType.GMAIL) {
                        try {
                            // For Google sign-ins the account email is stored in the ViewModel's
                            // phoneNumber property.
                            loginViewModel.phoneNumber = user.email

                            Timber.d("Email is " + user.email)
                            awsSignInWithFirebaseToken(firebaseToken) {
                                loginViewModel.checkExistingUser()
                            }
                        } catch (e: Exception) {
                            Toast.makeText(
                                activity,
                                "unable to get email",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    if (authType == AuthType.GUEST) {
                        awsSignInWithFirebaseToken(firebaseToken) {
                            loginViewModel.anonymousLogin()
                        }
                    }
                }
            })
        }
    }


    /**
     * Fetches the Cognito plugin by its key and casts its escape hatch to AWSMobileClient. If that
     * cast yields null, the safe call skips federatedSignIn, so neither callback runs and
     * onSuccess is never invoked. Otherwise the Firebase token is exchanged for a Cognito
     * identity, whose identityId is stored before onSuccess runs.
     */
    internal fun awsSignInWithFirebaseToken(
        firebaseToken: String,
        onSuccess: () -> Unit
    ) {

        val awsAuthPlugin =
            Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
        val awsMobileClient = awsAuthPlugin.escapeHatch as AWSMobileClient?

        Timber.d("Before authentication: " + awsMobileClient?.identityId)

        awsMobileClient?.federatedSignIn(
            "securetoken.google.com/your-firebase-project-id", firebaseToken,
            object : Callback<UserStateDetails> {
                override fun onResult(result: UserStateDetails?) {
                    Timber.e("sign in success" + result?.details + " " + awsMobileClient.identityId)
                    loginViewModel.userCognitoId = awsMobileClient.identityId

                    // Guests have no email or phone, so the Cognito identity id takes the place of
                    // phoneNumber.
                    if (authType == AuthType.GUEST) {
                        loginViewModel.phoneNumber = awsMobileClient.identityId
                    }
                    onSuccess.invoke()
                }

                override fun onError(e: Exception) {
                    // UI work is launched on the main dispatcher in lifecycleScope, so it is
                    // cancelled if the fragment is destroyed first. Signing out of Firebase means
                    // the next attempt starts without a session. The ViewModel learns of the
                    // failure through otpVerificationFailed.
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        Toast.makeText(requireContext(), "Unable to login, try again", Toast.LENGTH_SHORT).show()
                        FirebaseAuth.getInstance().signOut()

                        loginViewModel.otpVerificationFailed(e)
                    }
                    Timber.e("sign-in error: $e")
                    Timber.d("onError authentication: " + awsMobileClient.identityId)
                }
            })
    }

    private fun doPhoneNoLogin() {
        // LiveData replays its latest value to a new observer. If LoginWithPhoneNumber were left
        // in place, returning to this screen would navigate forward again.
        loginViewModel.resetPhoneSelectionUiState()
        findNavController().navigate(R.id.action_preLoginFragment_to_loginFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference. Any handler that reaches binding after this throws.
        _binding = null
    }

    companion object {
        /**
         * Request code that onActivityResult compares against to tell the Google sign-in result
         * apart from others.
         */
        private const val RC_SIGN_IN = 9001
    }
}
