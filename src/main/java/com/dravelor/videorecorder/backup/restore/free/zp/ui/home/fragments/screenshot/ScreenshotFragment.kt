/*
 * Shows a two-tab screen that switches a child container between a local and a cloud screenshot
 * list. Each tab button's click listener first restyles both buttons through
 * handleButtonViewOnClick and then swaps the child fragment through the child fragment manager, so
 * the highlighted tab and the shown list change together. The view binding lives from onCreateView
 * until onDestroy. The host must be MainActivity, because the title is set through a cast. When
 * the view is created, the local tab is clicked in code so the screen starts on it.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.screenshot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentScreenshotBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity

class ScreenshotFragment : Fragment() {

    /**
     * Backing field for the binding; it is set in onCreateView and cleared in onDestroy, so
     * reading binding outside that span throws.
     */
    private var _binding: FragmentScreenshotBinding? = null

    private val binding get() = _binding!!
    /**
     * Tab flags passed to handleButtonViewOnClick: 1 selects the local tab and 2 selects the cloud
     * tab.
     */
    val LOCAL_BTN_CLICKED = 1
    val CLOUD_BTN_CLICKED = 2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentScreenshotBinding.inflate(inflater, container, false)
        (requireActivity() as MainActivity).setTitle("Screenshots")
        return _binding?.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnCloudScreenshots.setOnClickListener {
            handleButtonViewOnClick(CLOUD_BTN_CLICKED)
            showCloudScreenshotFragment()

        }
        binding.btnLocalScreenshots.setOnClickListener {
            handleButtonViewOnClick(LOCAL_BTN_CLICKED)
            showLocalScreenshotFragment()
        }
        // Runs the local listener at once, so the local tab is styled as selected before the user
        // taps anything.
        binding.btnLocalScreenshots.performClick()

    }

    /**
     * The chosen button gets the selected background and white label text, and the other gets the
     * unselected background and black text; a flag other than 1 or 2 changes nothing.
     */
    private fun handleButtonViewOnClick(flag: Int) {

        if (LOCAL_BTN_CLICKED == flag) {
            binding.btnLocalScreenshots.background =
                requireContext().getDrawable(R.drawable.selected_tab_background)
            binding.btnCloudScreenshots.background =
                requireContext().getDrawable(R.drawable.unselected_tab_background)
            binding.tvLocalBtn.setTextColor(requireContext().getColor(R.color.white))
            binding.tvCloudBtn.setTextColor(requireContext().getColor(R.color.black))
        } else if (CLOUD_BTN_CLICKED == flag) {
            binding.btnCloudScreenshots.background =
                requireContext().getDrawable(R.drawable.selected_tab_background)
            binding.btnLocalScreenshots.background =
                requireContext().getDrawable(R.drawable.unselected_tab_background)
            binding.tvCloudBtn.setTextColor(requireContext().getColor(R.color.white))
            binding.tvLocalBtn.setTextColor(requireContext().getColor(R.color.black))

        }
    }


    private fun showLocalScreenshotFragment() {
        val fm = childFragmentManager
        // get a reference to the currently displayed fragment (if any)
        val currentFragment = fm.findFragmentById(binding.screenshotFragmentContainer.id)
        // instantiate the fragment you want to show
        val newFragment = LocalScreenshotFragment()

        if (currentFragment != null) {
            // When the local list is already shown, it is replaced by a fresh instance rather than
            // kept.
            if (currentFragment is LocalScreenshotFragment) {
                fm.beginTransaction().replace(
                    binding.screenshotFragmentContainer.id,
                    newFragment
                ).commit()
            } else {
                // hide the current fragment
                childFragmentManager
                    .beginTransaction()
                    .hide(currentFragment)
                    .replace(binding.screenshotFragmentContainer.id, newFragment)
                    .commit()
            }
        }


    }

    private fun showCloudScreenshotFragment() {
        val fm = childFragmentManager
        // get a reference to the currently displayed fragment (if any)
        val currentFragment = fm.findFragmentById(binding.screenshotFragmentContainer.id)
        // instantiate the fragment you want to show
        val newFragment = CloudScreenshotFragment()

        // An existing child is hidden before it is replaced. When the container is empty, the
        // plain replace in the else branch adds the cloud list, and each tap builds a new
        // instance.
        if (currentFragment != null) {
            // hide the current fragment
            childFragmentManager
                .beginTransaction()
                .hide(currentFragment)
                .replace(binding.screenshotFragmentContainer.id, newFragment)
                .commit()
        } else {
            fm.beginTransaction().replace(
                binding.screenshotFragmentContainer.id,
                newFragment
            ).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the view hierarchy is not kept after destruction.
        _binding = null
    }
}
