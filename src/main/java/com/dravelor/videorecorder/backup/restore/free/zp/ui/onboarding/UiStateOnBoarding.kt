package com.dravelor.videorecorder.backup.restore.free.zp.ui.onboarding

/**
 * Sealed class of the OnBoarding UI states
 * that tell the view which state it should show
 */

sealed class UiStateOnBoarding {

    object UiStateNextPage : UiStateOnBoarding()

    /**
     * Carries the loading percentage, 1 to 100, published by OnBoardingViewModel every 30 ms.
     */
    data class UiStateOnBoardingProgress(val progress: Int) : UiStateOnBoarding()

    object UiStateHomeActivity : UiStateOnBoarding()

    object UiStateProfileActivity : UiStateOnBoarding()

    object UiStateNextActivity : UiStateOnBoarding()
}
