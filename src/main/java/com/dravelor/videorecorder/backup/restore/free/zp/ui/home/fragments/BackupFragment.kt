/*
 * Shows the backup tab with four counters for local and cloud screenshots and videos, kept current
 * by observing counts in the activity-scoped MainViewModel. Taps on the local or cloud video card
 * go to the host activity, which is asked first to show an interstitial ad and then to open the
 * videos screen with a flag that tells local from cloud. The storage button starts
 * PackageActivity. The host is bound in onAttach, before any view exists, so the listener is set
 * before clicks can arrive.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces.ContentTitleListener
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentBackupBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.PackageActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel.MainViewModel

class BackupFragment : Fragment() {

    private var _binding: FragmentBackupBinding? = null

    /**
     * Non-null view of the binding, usable only between onCreateView and the point where the
     * backing field is cleared; outside that window it throws.
     */
    private val binding get() = _binding!!
    private val mainViewModel: MainViewModel by activityViewModels()
    lateinit var clickListener: BackupFragmentClickListener

    private var btnClicked: Int = LOCAL_BTN_CLICKED

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity, or this cast throws ClassCastException on attach.
        clickListener = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBackupBinding.inflate(inflater, container, false)
        (requireActivity() as ContentTitleListener).setTitle(getString(R.string.tab_backup))
        // The observers are bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed and resume with the latest value when it is re-created.
        mainViewModel.localScreenshotCount.observe(viewLifecycleOwner, { total ->
            binding.tvLocalScreenshotTotal.text = total.toString()
        })
        mainViewModel.cloudScreenshotCount.observe(viewLifecycleOwner, { total ->
            binding.tvCloudScreenshotTotal.text = total.toString()
        })

        mainViewModel.localVideosCount.observe(viewLifecycleOwner, { total ->
            binding.tvLocalVideoTotal.text = total.toString()
        })

        mainViewModel.cloudVideosCount.observe(viewLifecycleOwner, { total ->
            binding.tvCloudVideoTotal.text = total.toString()
        })



        binding.cardLocalVideo.setOnClickListener {

            btnClicked = LOCAL_BTN_CLICKED
            clickListener.showInterstitialAd()
            clickListener.showVideosFragment(LOCAL_BTN_CLICKED)

        }

        binding.cardCloudVideo.setOnClickListener {

            btnClicked = CLOUD_BTN_CLICKED
            clickListener.showInterstitialAd()
            clickListener.showVideosFragment(CLOUD_BTN_CLICKED)
        }

        binding.btnIncreaseStorage.setOnClickListener {
            startActivity(Intent(requireContext(), PackageActivity::class.java))
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
    companion object {
        private const val LOCAL_BTN_CLICKED = 1
        private const val CLOUD_BTN_CLICKED = 2
    }
}
