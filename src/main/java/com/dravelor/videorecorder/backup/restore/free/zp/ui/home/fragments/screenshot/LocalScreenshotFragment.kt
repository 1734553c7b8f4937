/*
 * Mirrors the cloud screen for local screenshots, observing localScreenshotList from the
 * activity-scoped ScreenshotViewModel. Every update copies the emitted items into a list owned by
 * the fragment. The adapter is created over that list once and then redraws it on each change.
 * Casting requireActivity() to MainActivity means this fragment can only be hosted by that
 * activity.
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
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentLocalScreenshotBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalScreenShotAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel.ScreenshotViewModel

class LocalScreenshotFragment : Fragment() {

    private val viewModel: ScreenshotViewModel by activityViewModels()

    private var _binding: FragmentLocalScreenshotBinding? = null
    private val binding get() = _binding!!

    private var adapter: LocalScreenShotAdapter? = null
    /**
     * The adapter reads this exact list object, so it must be updated in place; assigning a new
     * list would leave the grid showing stale items.
     */
    private var screenshotInfoList: MutableList<ScreenShotInfo> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocalScreenshotBinding.inflate(inflater, container, false)

        binding.rvLocalScreenshot.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            itemAnimator = DefaultItemAnimator()
            setMEmptyView(binding.emptyLayout)
        }

        viewModel.localScreenshotList.observe(viewLifecycleOwner) { screens ->
            screenshotInfoList.clear()
            screenshotInfoList.addAll(screens)
            // With no adapter yet, it is built on the first update. Before any data arrives the
            // grid has no adapter at all.
            if (binding.rvLocalScreenshot.adapter == null) {
                setUpRecyclerView()
            }
            // Runs on every update, including the first. This redraws all cells, so with a grid of
            // n screenshots each emission rebinds n items.
            adapter?.notifyDataSetChanged()
        }
        return binding.root
    }

    private fun setUpRecyclerView() {
        adapter = LocalScreenShotAdapter(
            requireContext(),
            screenshotInfoList, requireActivity() as MainActivity
        )
        binding.rvLocalScreenshot.adapter = adapter
    }

}
