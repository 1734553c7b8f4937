package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.fragments.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.interfaces.ContentTitleListener
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.AdsManager
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentScreenRecordingBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivityComm

class ScreenRecordingFragment : Fragment() {


    private var _binding: FragmentScreenRecordingBinding?=null
    private val binding:FragmentScreenRecordingBinding get() =_binding!!
   /**
    * Set from the host activity in onAttach, or through setComm.
    */
   private lateinit var comm: MainActivityComm
   private  var flag: Int? = null
    private var adsManager: AdsManager?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding=FragmentScreenRecordingBinding.inflate(inflater,container,false)
            binding.btnLocalVideos.button.text=getString(R.string.text_local_videos)
            binding.btnCloudVideos.button.text=getString(R.string.text_cloud_videos)
        (requireActivity() as ContentTitleListener).setTitle(getString(R.string.tab_videos))

        // With no arguments, flag is null and the local list opens. If arguments exist but lack
        // KEY, getInt returns 0, which falls into the cloud branch.
        flag=arguments?.getInt(KEY)

        return binding.root
    }

    fun setComm(comm : MainActivityComm){
        this.comm=comm
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every instance, however it was made or restored, talks to its host activity.
        comm = context as MainActivityComm
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        /**
         * setup on Click functionality for showing the cloud videos
         * if user is not logged in then show the login dialog
         */
        binding.btnCloudVideos.button.setOnClickListener {
            val firebaseAuth = FirebaseAuth.getInstance()
            // The sign-in state is checked on every click, because the user may sign in or out
            // after the view is created.
            if(firebaseAuth.currentUser==null)
                comm.showLoginDialog()
            else {
                handleButtonViewOnClick(CLOUD_BTN_CLICKED)
                showCloudVideoFragment()
            }
        }

        /**
         * setup on Click functionality for showing local videos .
         */
        binding.btnLocalVideos.button.setOnClickListener {
            handleButtonViewOnClick(LOCAL_BTN_CLICKED)
            showLocalVideoFragment()
        }
        // The first child goes in with replace, so a child restored with this fragment after a
        // rotation is swapped out rather than left under it. Any flag other than null or
        // LOCAL_BTN_CLICKED is treated as cloud.
        when(flag){
            null, LOCAL_BTN_CLICKED-> {

                val localVideoFragment = LocalVideoFragment()
                childFragmentManager.beginTransaction().replace(binding.videoFragmentContainer.id, localVideoFragment)
                    .commit()

                handleButtonViewOnClick(LOCAL_BTN_CLICKED)
            }

            else-> {

              val  firebaseAuth = FirebaseAuth.getInstance()
                if(firebaseAuth.currentUser==null)
                    // When signed out, only the dialog is shown. The container stays empty and
                    // neither button is highlighted.
                    comm.showLoginDialog()
                else {
                    val cloudVideoFragment = CloudVideoFragment()
                    childFragmentManager.beginTransaction().replace(binding.videoFragmentContainer.id, cloudVideoFragment)
                        .commit()

                    handleButtonViewOnClick(CLOUD_BTN_CLICKED)
                }
            }
        }

    }

    /**
     * Change the View of buttons depend upon the user selection .
     * If user selected LOCAL btn then change the views of Local Btn .
     */
    private fun handleButtonViewOnClick(flag: Int) {
        // Any value other than LOCAL_BTN_CLICKED or CLOUD_BTN_CLICKED leaves both buttons
        // unchanged.
        if(LOCAL_BTN_CLICKED==flag){
            binding.btnLocalVideos.button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.orange))
            binding.btnCloudVideos.button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_color))
            binding.btnLocalVideos.button.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.btnCloudVideos.button.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

        }else if(CLOUD_BTN_CLICKED==flag){
            binding.btnLocalVideos.button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_color))
            binding.btnCloudVideos.button.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.orange))
            binding.btnCloudVideos.button.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.btnLocalVideos.button.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
    }


    /**
     * function for setting the fragments according to click on different buttons(Local Video Btn, Cloud Btn)
     * showing the local videos fragments.
     */
    private fun showLocalVideoFragment() {
      val mFragment:  Fragment?=childFragmentManager
          .findFragmentById(binding.videoFragmentContainer.id)
        val localVideoFragment = LocalVideoFragment()

        // An empty container, as after the signed-out cloud start path, gets the list through
        // replace, which acts as an add.
        mFragment?.let {
            if (mFragment !is LocalVideoFragment) {
                childFragmentManager.beginTransaction().hide(it)
                    .replace(binding.videoFragmentContainer.id,localVideoFragment)
                    .commit()
            } else {
                // A new LocalVideoFragment always replaces the current one, even when one is
                // already shown, so the list is rebuilt.
                childFragmentManager.beginTransaction()
                    .replace(binding.videoFragmentContainer.id,localVideoFragment)
                    .commit()
            }
        } ?: childFragmentManager.beginTransaction()
            .replace(binding.videoFragmentContainer.id,localVideoFragment).commit()

    }


    /**
     * function for setting the fragments according to click on different buttons(Local Video Btn, Cloud Btn)
     * showing the cloud videos fragments.
     */

    private fun showCloudVideoFragment() {
        val mFragment:  Fragment?=childFragmentManager
            .findFragmentById(binding.videoFragmentContainer.id)
        val cloudVideoFragment = CloudVideoFragment()

        mFragment?.let {
            // Either branch leaves a new CloudVideoFragment in the container. The current child is
            // hidden first only when it is not a LocalVideoFragment.
            if (mFragment !is LocalVideoFragment) {
                childFragmentManager.beginTransaction().hide(it)
                    .replace(binding.videoFragmentContainer.id,cloudVideoFragment)
                    .commit()
            } else {
                childFragmentManager.beginTransaction()
                    .replace(binding.videoFragmentContainer.id,cloudVideoFragment)
                    .commit()
            }
        } ?: childFragmentManager.beginTransaction()
            .replace(binding.videoFragmentContainer.id,cloudVideoFragment).commit()

    }

    fun setAdsManager(adsManager: AdsManager){
        this.adsManager=adsManager
    }



    override fun onDestroy() {
        super.onDestroy()
        _binding=null
    }

    companion object{
        /**
         * Argument key read into flag: 1 opens local videos, 2 opens cloud videos.
         */
        const val KEY="Key"
        const val LOCAL_BTN_CLICKED=1
        const val CLOUD_BTN_CLICKED=2
    }
}
