/*
 * Wraps the private "settings" preferences file in typed accessors for a token string and two
 * flags. Each setter writes with commit, so it blocks until the value is on disk before returning.
 * Every instance opens the same file, so values are shared across instances.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.content.Context
import android.content.SharedPreferences

class PreferencesManager(private val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    private val FIREBASE_TOKEN : String = "firebase_token"

    fun setFirebaseToken(firebaseToken: String) {
        val editor = preferences.edit()
        editor.putString(FIREBASE_TOKEN, firebaseToken)
        editor.commit()
    }

    fun getFirebaseToken(): String?{
        // This returns null until setFirebaseToken has been called once.
        return preferences.getString(FIREBASE_TOKEN, null)
    }

    private val ON_BOARDING_FINISHED: String = "on_boarding_state"

    var onBoardingState: Boolean
        get() = preferences.getBoolean(ON_BOARDING_FINISHED, false)

        set(onBoardingFinished) {
            with(preferences.edit()) {
                putBoolean(ON_BOARDING_FINISHED, onBoardingFinished)
                commit()
            }
        }

    private val FIRST_DATABASE_SEED: String = "first_database_seed"

    var firstDatabaseSeed: Boolean
        get() = preferences.getBoolean(FIRST_DATABASE_SEED, true)
        set(value) {
            val editor = preferences.edit()
            editor.putBoolean(FIRST_DATABASE_SEED, value)
            editor.commit()
        }
}
