/*
 * Turns a short, nearly stationary touch into a performClick call on the touched view. The down
 * event records where and when the touch began, and the up event compares the final point and
 * elapsed time against fixed limits. The state lives in one singleton, so every view sharing this
 * listener shares it too.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.common.utils

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

object TouchAndClickListener : View.OnTouchListener {

    private var actionDownPoint: PointF = PointF(0F, 0F)
    private var previousPoint: PointF = PointF(0F, 0F)
    private var touchDownTime: Long = 0

    private const val touchTimeFactor: Int = 200
    private const val touchMoveFactor: Int = 10

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_MOVE -> {
                previousPoint = PointF(event.x, event.y)
            }

            MotionEvent.ACTION_DOWN -> {
                actionDownPoint = PointF(event.x, event.y)
                previousPoint = actionDownPoint
                touchDownTime = now()
            }

            MotionEvent.ACTION_UP -> {

                val currentPoint = PointF(event.x, event.y)

                // Distance is measured as the sum of x and y offsets in pixels. A down at
                // (100,100) and an up at (104,103) gives 4+3=7, which is under 10.
                val isSmallMove =
                    abs(currentPoint.x - actionDownPoint.x) + abs(currentPoint.y - actionDownPoint.y) < touchMoveFactor
                // The press must be shorter than 200 ms of wall-clock time.
                val isTouchTime =
                    now() - touchDownTime < touchTimeFactor
                val isClick = isSmallMove && isTouchTime

                if (isClick) {
                    v.performClick()
                }
            }

            else -> {}
        }
        // Returning true consumes every event, so the view's own click handling runs only through
        // the performClick call above.
        return true
    }

    private fun now(): Long {
        return System.currentTimeMillis()
    }
}
