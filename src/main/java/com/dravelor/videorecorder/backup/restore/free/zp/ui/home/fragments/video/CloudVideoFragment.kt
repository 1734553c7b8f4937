/*
 * Lists cloud videos from the activity-scoped VideoViewModel in a RecyclerView and filters them by
 * typed search text. Each emission of cloudVideoList is copied into videoInfoList, the list the
 * adapter is built with, so the adapter only exists after the view's first emission. Until then,
 * typing in the search box filters nothing. Later emissions refresh the adapter's full list and
 * redraw it instead of building a new adapter. The host must be MainActivity, since the adapter
 * receives it through a cast.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentCloudVideoBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel.VideoViewModel
import timber.log.Timber

class CloudVideoFragment : Fragment() {
    /**
     * Scoped to the host activity, so this fragment shares the same VideoViewModel instance with
     * the activity and its other fragments.
     */
    private val viewModel: VideoViewModel by activityViewModels()

    private var _binding: FragmentCloudVideoBinding? = null
    private val binding: FragmentCloudVideoBinding get() = _binding!!
    private var adapter: CloudVideoAdapter? = null
    /**
     * Fragment-owned copy of the latest emission; this same list object is handed to the adapter
     * when it is built.
     */
    private var videoInfoList = mutableListOf<VideoInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCloudVideoBinding.inflate(inflater, container, false)

        with(binding.rvCloudVideo) {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setMEmptyView(binding.emptyVideosLayout)
        }
        // An adapter belongs to one view; a view made again for this same fragment gets a new one.
        adapter = null

        // Observed with the view lifecycle, so a recreated view receives the current value again
        // and no updates arrive after the view is destroyed.
        viewModel.cloudVideoList.observe(
            viewLifecycleOwner
        ) {
            // Clears and refills instead of reassigning, so the list object given to the adapter
            // stays the same.
            videoInfoList.clear()
            videoInfoList.addAll(it)
            // The view's first emission builds the adapter; later ones refresh the copy its search
            // reads and redraw it.
            if (adapter == null) setUpRecyclerView() else {
                adapter?.fullItemsList = it.toMutableList()
                adapter?.notifyDataSetChanged()
            }
        }

        binding.searchImage.setOnClickListener {
            hideSoftKeyboard(it.windowToken)
        }
        binding.etSearchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text typed while the adapter is still null is ignored, because the call is
                // skipped.
                adapter?.filter?.filter(s)
            }

        })
        return binding.root
    }

    private fun hideSoftKeyboard(windowToken: IBinder) {
        val inputMethodManager =
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun setUpRecyclerView() {
        adapter = CloudVideoAdapter(
            requireContext(),
            videoInfoList,
            requireActivity() as MainActivity
        )
        binding.rvCloudVideo.adapter = adapter
        Timber.d("adapter set")
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
