/*
 * Shows cloud screenshots in a two-column grid, fed by a ScreenshotViewModel shared with the host
 * activity. Each emission of cloudScreenshotList replaces the contents of one list owned by the
 * fragment. The adapter is built over that same list the first time data arrives, so later
 * emissions only need a full refresh. The host activity must be a MainActivity, because it is cast
 * and handed to the adapter.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.screenshot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentCloudScreenshotBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.CloudScreenShotAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel.ScreenshotViewModel

class CloudScreenshotFragment : Fragment() {

    private val viewModel: ScreenshotViewModel by activityViewModels()
    private var _binding: FragmentCloudScreenshotBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds one instance for the fragment's life: the adapter keeps this reference, so the list is
     * cleared and refilled rather than reassigned.
     */
    private var screenshotInfoList: MutableList<ScreenShotInfo> = mutableListOf()
    private var adapter: CloudScreenShotAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCloudScreenshotBinding.inflate(inflater, container, false)

        binding.rvCloudScreenshot.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            itemAnimator = DefaultItemAnimator()
            setMEmptyView(binding.emptyLayout)
        }
        viewModel.cloudScreenshotList.observe(viewLifecycleOwner) { screens ->
            screenshotInfoList.clear()
            screenshotInfoList.addAll(screens)
            // The adapter is created on the first emission, even when that emission is empty, and
            // after that it is reused.
            if (binding.rvCloudScreenshot.adapter == null) {
                setUpRecyclerView()
            }
            // Refreshes the whole grid, because the list was replaced wholesale and no per-item
            // change is known.
            adapter?.notifyDataSetChanged()
        }
        return binding.root
    }

    private fun setUpRecyclerView() {
        adapter = CloudScreenShotAdapter(
            requireContext(),
            screenshotInfoList, requireActivity() as MainActivity
        )
        binding.rvCloudScreenshot.adapter = adapter
    }
}
