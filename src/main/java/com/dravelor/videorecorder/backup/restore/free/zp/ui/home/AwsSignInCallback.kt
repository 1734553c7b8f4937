/*
 * Handles the result of an AWSMobileClient sign-in and loads the signed-in user's data in three
 * nested asynchronous steps. It first finds the UserProfile whose COGNITO_USER_ID matches the
 * client's identity id, then fetches that profile's UserPackage by packageId, then lists storage
 * under the profile's phone prefix to total file sizes. Each step starts inside the previous
 * step's success consumer, which fixes their order. Only when all three succeed does it fill
 * LoggedInUser, update the storage progress bar and run onSignedIn on the main thread. A missing
 * profile opens the profile screen instead, and each failure path shows a toast and logs without
 * calling onSignedIn.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.PaginatedResult
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.datastore.generated.model.UserPackage
import com.amplifyframework.datastore.generated.model.UserProfile
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageListResult
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.LoggedInUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class AwsSignInCallback(
    private val activity: MainActivity,
    private val mobileClient: AWSMobileClient,
    private val onSignedIn: () -> Unit
) :
    Callback<UserStateDetails>{
    /**
     * The identity id is read from mobileClient, not from userStateDetails, which is only logged
     * and may be null.
     */
    override fun onResult(userStateDetails: UserStateDetails?) {
        Timber.e("sign in success" + userStateDetails?.details + " " + mobileClient.identityId)

        // Only the first page of the paginated result is examined.
        Amplify.API.query(ModelQuery.list(UserProfile::class.java,
            UserProfile.COGNITO_USER_ID.eq(mobileClient.identityId)),
            Consumer<GraphQLResponse<PaginatedResult<UserProfile>>> { response ->
                try {
                    // A null data or items throws NullPointerException, which the catch below
                    // handles. The nested consumers run later, on their own, so exceptions thrown
                    // inside them are outside this try.
                    if(response.data.items!!.toList().isNotEmpty()) {
                        // If several profiles share the identity id, the first returned is used.
                        val user = response.data.items!!.toList().get(0)
                        Timber.d("user_response_crash$user")

                        Amplify.API.query(
                            ModelQuery.get(UserPackage::class.java, user.packageId),
                            Consumer<GraphQLResponse<UserPackage>> { response ->
                                Timber.d(response.data.toString())

                                // On GraphQL errors the chain stops here with the error
                                // message, so LoggedInUser is not set and the callback passed in
                                // never runs.
                                if (response.hasErrors()) {
                                    showLoadError(response.errors)
                                    return@Consumer
                                }

                                val userPackage = response.data
                                Timber.d("User package is $userPackage")
                                // The user's own folder, so the size counts only this user's
                                // files.
                                Amplify.Storage.list(
                                    user.phone + "/",
                                    Consumer<StorageListResult> { result: StorageListResult ->
                                        Timber.d(
                                            "Result is ${result.items}"
                                        )
                                        // Sizes are summed as Double, so items of 1000 and 2500
                                        // give 3500.0, and an empty folder gives 0.0.
                                        val size = result.items.sumOf { it.size.toDouble() }
                                        Timber.d("Login Successful Total size: $size")

                                        Timber.d("Login Successful user: $user")
                                        Timber.d("Login Successful package: $userPackage")
                                        Timber.d("Information is: $user,$userPackage")


                                        // LoggedInUser is populated only on this path, where the
                                        // profile, package and storage listing have all succeeded.
                                        LoggedInUser.setUser(user, size, userPackage)
                                        // lifecycleScope dispatches on the main thread by default
                                        // and is cancelled when the activity is destroyed.
                                        activity.lifecycleScope.launch {
                                            activity.updateStorageProgressBar(false)
                                        }
                                        // The continuation shows toasts and dialogs, so it runs on
                                        // the main thread.
                                        activity.runOnUiThread { onSignedIn.invoke() }
                                    }, Consumer<StorageException> { error: StorageException ->
                                        Timber.d(
                                            "List failure caused by $error"
                                        )
                                        showLoadError(error)
                                    })
                            },


                            Consumer<ApiException> { error ->
                                showLoadError(error)
                            }
                        )
                    }
                    else{
                        // Main.immediate puts the toast and navigation on the main thread, because
                        // Amplify callbacks may arrive on a background thread. No profile exists
                        // yet, so onSignedIn is not called.
                        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                            Toast.makeText(
                                activity,
                                "Wait, Syncing data...",
                                Toast.LENGTH_LONG
                            ).show()

                            Timber.d("Unable to load data12:")
                            activity.openProfileFragment()
                        }
                    }
                }
                catch (e: NullPointerException)
                {
                    // Reached when the response or its item list is null.
                    showLoadError(e)
                }

            },
            Consumer<ApiException> { error ->
                activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                    // A failure of the profile query itself, reported with the same message that
                    // showLoadError uses.
                    Toast.makeText(
                        activity,
                        "Some error occurred, Try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                Timber.d("Unable to load data: ${error.localizedMessage}")
            })

    }

    /**
     * Takes Any? so that both exceptions and GraphQL error lists can be passed. It shows the toast
     * on the main thread and logs the error's string form.
     */
    private fun showLoadError(error: Any?) {
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(
                activity,
                "Some error occurred, Try again",
                Toast.LENGTH_SHORT
            ).show()
        }
        Timber.d("Unable to load data: $error")
    }

    /**
     * Called by AWSMobileClient when sign-in fails. Nothing is queried and onSignedIn is not run.
     */
    override fun onError(e: Exception?) {
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(
                activity,
                "Unable to login, try again",
                Toast.LENGTH_SHORT
            ).show()
        }

        Timber.e("sign-in error: $e")
        Timber.d("onError authentication: ${mobileClient.identityId}")
    }

}
