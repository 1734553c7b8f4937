package com.dravelor.videorecorder.backup.restore.free.zp.common

/**
 * The unit of time and when finished runs are left to implementations.
 */
interface OverlayManager {

    /**
     * count down for the specified time
     */
    fun countdown(
        finished: () -> Unit,
        time: Int
    )

    /**
     * true if countdown is currently counting down
     */
    fun isCountingDown(): Boolean

    /**
     * true if a countdown will be performed
     */
    fun willCountdown(): Boolean
}
