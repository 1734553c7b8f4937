/*
 * Drives the onboarding screen's timed progress bar and page change, publishing states to uiState
 * for the view to observe. gotoNextOnBoard starts two coroutines in viewModelScope: one emits
 * progress 1 to 100 every 30 ms, the other emits the next-page state after 3 seconds.
 * cancelCoroutine stops both, and every public method stores the onboarding flag as true.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.PreferencesManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

// This viewModel extends AndroidViewModel class
class OnBoardingViewModel(app: Application) : AndroidViewModel(app) {

    val uiState = MutableLiveData<UiStateOnBoarding>()

    private val preferencesManager = PreferencesManager(app)

    /**
     * Starts as a plain Job so cancelCoroutine can check it even if gotoNextOnBoard never ran.
     */
    private var boardCoroutine: Job = Job()

    private var loadingTimerCoroutine: Job = Job()

    /**
     * Publishes loading progress from 1 to 100 and, after 3 seconds,
     * moves on to the next OnBoarding page
     */
    fun gotoNextOnBoard() {

        preferencesManager.onBoardingState = true

        loadingTimerCoroutine = viewModelScope.launch {

            // 100 steps of 30 ms take about 3000 ms, matching the page delay, so the bar fills as
            // the page changes.
            for (count in 1..100) {

                delay(30)

                if (!isActive) return@launch

                // Setting value runs on the main thread here because viewModelScope dispatches on
                // Main.
                uiState.value = UiStateOnBoarding.UiStateOnBoardingProgress(count)
            }
        }

        boardCoroutine = viewModelScope.launch {

            delay(3000)

            gotoNextPage()
        }

    }

    fun gotoNextActivity(){

        preferencesManager.onBoardingState = true

        uiState.value = UiStateOnBoarding.UiStateNextActivity
    }

    private fun gotoNextPage(){

        preferencesManager.onBoardingState = true

        uiState.value = UiStateOnBoarding.UiStateNextPage
    }

    fun cancelCoroutine() {
        preferencesManager.onBoardingState = true
        // Only cancels jobs still running; finished jobs are left alone.
        if (boardCoroutine.isActive) {
            boardCoroutine.cancel(CancellationException())
        }
        if (loadingTimerCoroutine.isActive){
            loadingTimerCoroutine.cancel()
        }
    }

    /**
     * Marks the OnBoarding as finished and logs it
     */
    fun onBoardingFinished() {
        viewModelScope.launch {
            preferencesManager.onBoardingState = true
            Timber.d("OnBoarding is finished")
        }
    }
}
