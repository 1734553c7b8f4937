package com.dravelor.videorecorder.backup.restore.free.zp.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows mEmptyView while its adapter is missing or empty, and hides it
 * otherwise. The check runs when the empty view or the adapter is set, and on every adapter change.
 */
class VideoRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // The JVM setter is renamed so setMEmptyView below, which Kotlin callers use too, does not clash.
    var mEmptyView: View? = null
        @JvmName("assignEmptyView")
        set(value) {
            field = value
            checkIfEmpty()
        }

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = checkIfEmpty()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = checkIfEmpty()
    }

    fun setMEmptyView(view: View?) {
        mEmptyView = view
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        val empty = (adapter?.itemCount ?: 0) == 0
        mEmptyView?.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
