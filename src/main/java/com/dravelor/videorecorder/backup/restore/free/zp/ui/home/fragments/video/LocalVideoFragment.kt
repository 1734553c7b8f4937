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
import com.dravelor.videorecorder.backup.restore.free.zp.databinding.FragmentLocalVideoBinding
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters.LocalVideoAdapter
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.viewmodel.VideoViewModel
import timber.log.Timber

class LocalVideoFragment : Fragment() {

    private val viewModel:VideoViewModel by activityViewModels()
    private var _binding: FragmentLocalVideoBinding?=null
    /**
     * Valid only from onCreateView until onDestroy clears _binding. Reading it outside that window
     * throws NullPointerException.
     */
    private val binding:FragmentLocalVideoBinding get() =_binding!!


    private var videoInfoList:MutableList<VideoInfo> = mutableListOf()

   private var adapter:LocalVideoAdapter?=null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding=FragmentLocalVideoBinding.inflate(inflater,container,false)

        binding.rvLocalVideo.apply {
            layoutManager=LinearLayoutManager(requireContext())
            itemAnimator=DefaultItemAnimator()
            mEmptyView=binding.emptyVideosLayout
        }
        // An adapter belongs to one view; a view made again for this same fragment gets a new one.
        adapter=null

        /**
         * observing the changes in the local videos list .
         */
        viewModel.localVideoList.observe(viewLifecycleOwner) {
            // Refills the same list in place instead of assigning a new one, because the adapter
            // is built on this exact list object and only sees changes made to it.
            videoInfoList.clear()
            videoInfoList.addAll(it)

            Timber.d(("Cloud list = $it"))

            // The adapter is created on the view's first emission, so it starts with a filled list.
            // Later emissions refresh the copy its search reads and notify it of the refilled
            // contents.
            if(adapter==null){
                setUpRecyclerView()
            } else {
                adapter?.fullItemsList = it.toMutableList()
                adapter?.notifyDataSetChanged()
            }
        }

        //When search icon is clicked then hidding the text keyboard .
        binding.searchImage.setOnClickListener {
            hideSoftKeyboard(it.windowToken)
        }

        //Passing the search text to the adapter's filter.
        binding.etSearchText.addTextChangedListener (object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?,  start: Int,   count: Int,   after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters on every keystroke using the full current text. Before the first list
                // emission the adapter is null and typing has no effect.
                adapter?.filter?.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        return binding.root
    }

    /**
     * Function for hiding the soft keyboard .
     */
    private fun hideSoftKeyboard(windowToken: IBinder) {
        val inputMethodManager:InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)as? InputMethodManager
        // Does nothing if the fragment is detached or the service is unavailable. Flags 0 requests
        // no special hide behaviour.
        inputMethodManager?.hideSoftInputFromWindow(windowToken,0)
    }


    /**
     * function for setting up the recycler view for showing list of all local videos .
     */
    private fun setUpRecyclerView() {
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        adapter= LocalVideoAdapter(requireContext(), videoInfoList, requireActivity() as MainActivity)
        binding.rvLocalVideo.adapter=adapter
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding=null
    }

    /**
     * The upload callbacks are ignored until the adapter exists.
     */
    fun uploadStart(holderLocal: LocalVideoAdapter.LocalVideoHolder) {
        adapter?.videoUploadStart(holderLocal)
    }

    fun uploadProgress(holderLocal: LocalVideoAdapter.LocalVideoHolder, progress: Double) {
        adapter?.setUploadProgress(holderLocal, progress)
    }

    fun uploadComplete(holderLocal: LocalVideoAdapter.LocalVideoHolder) {
        adapter?.videoUploadComplete(holderLocal)
    }
}
