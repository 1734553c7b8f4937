/*
 * Shows backed-up video records in a RecyclerView list. Each row gets its title, duration,
 * thumbnail and a cloud status icon, and the row's actions go out through
 * CloudVideoCallbackInterface. The list passed in is the live data: getItemCount and
 * onBindViewHolder read it, and the filter clears and refills it from fullItemsList. A download is
 * started through the callback with the row's holder, and progress is shown through
 * startVideoDownload, setVideoDownloadProgress and videoDownloadComplete on that holder. Tapping a
 * row plays the local file through a FileProvider URI when the record is active and has a video
 * URI; otherwise it offers a download.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.Utils
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import java.io.File
import java.util.Locale
import timber.log.Timber

/**
 * videosInfo is kept by reference, so the filter's clear and refill also change the caller's list
 * object.
 */
class CloudVideoAdapter(
    private val context: Context,
    private val videosInfo: MutableList<VideoInfo>,
    private var callbackInterface: CloudVideoCallbackInterface
) :
    RecyclerView
    .Adapter<CloudVideoAdapter.CloudVideoHolder>(), Filterable {
    // Looks up each row view once, when the holder is created; every id used here must exist in
    // video_list_row.
    class CloudVideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        var card: MaterialCardView = view.findViewById(R.id.card)
        var image: ImageView = view.findViewById(R.id.image)
        var title: TextView = view.findViewById(R.id.title)
        var duration: TextView = view.findViewById(R.id.duration)
        var optionsDots: ImageView = view.findViewById(R.id.options_dots)
        var cloudStatusIcon: ImageView = view.findViewById(R.id.btn_cloud_upload)
        var progressBar: LinearProgressIndicator = view.findViewById(R.id.pb_video_item)
    }

    // Copy of the whole list, taken at construction and replaced by CloudVideoFragment whenever
    // the list from Room changes. The filter searches this list because videosInfo is cleared and
    // refilled with each result.
    var fullItemsList: MutableList<VideoInfo> = ArrayList()

    // Copies the starting items so a search has the full set even before fullItemsList is
    // replaced.
    init {
        fullItemsList.addAll(videosInfo)
    }

    // Each newly inflated row gets a 500 ms fade-in; rows reused for other positions are not
    // inflated again.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudVideoHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.video_list_row, parent, false)
        val anim = AnimationUtils.loadAnimation(parent.context, android.R.anim.fade_in)
        anim.duration = 500
        view.animation = anim
        return CloudVideoHolder(view)
    }

    override fun onBindViewHolder(holder: CloudVideoHolder, position: Int) {
        val videoInfo = videosInfo[position]
        holder.title.text = videoInfo.name
        holder.duration.text = Utils.formatDuration(videoInfo.duration)
        // Stores the video URI on the card under R.id.fileUri so it can be read back from the
        // view.
        holder.card.setTag(R.id.fileUri, videoInfo.videoUri)

        // getting thumbnail of video
        Timber.d("Video Thumbnail Uri = :" + videoInfo.thumbnailUri)
        // A null or empty thumbnailUri both count as no thumbnail.
        if (videoInfo.thumbnailUri != null && videoInfo.thumbnailUri != "") {
            holder.image.setImageURI(Uri.parse(videoInfo.thumbnailUri))
        } else {
            // The image is cleared here; the callback is expected to fetch the thumbnail.
            holder.image.setImageDrawable(null)
            // Runs on every bind of a row whose record still has no thumbnailUri, so the same
            // record can be requested more than once while scrolling.
            callbackInterface.downloadVideoThumbnail(videoInfo)
        }

        // Holders are reused, so the checked state is reset on each bind.
        holder.card.isChecked = false

        holder.itemView.animate()


        /**
         * Popup Menu Item Click Listener
         *
         */

        holder.optionsDots.setOnClickListener(View.OnClickListener {
            // Listeners are set again on each bind so that they use this position's videoInfo and
            // holder.
            val popup = PopupMenu(context, holder.optionsDots)
            //inflating menu from xml resource
            popup.inflate(R.menu.menu_cloud_videos)
            //adding click listener
            popup.setOnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.action_download_cloud_video -> {
                        // The holder goes with the request so the callback can drive this row's
                        // progress bar through the adapter's progress methods.
                        callbackInterface.downloadVideo(videoInfo, holder)
                        Timber.d("video to download" + videoInfo)
                    }
                    // The callback is called only after Yes; No just closes the dialog.
                    R.id.action_delete_cloud_video ->
                        AlertDialog.Builder(context)
                            .setTitle("Delete Video - ${videoInfo.name}")
                            .setMessage(
                                "Do you want to delete Video Backup?"
                            )
                            .setPositiveButton("Yes") { _, _ ->
                                callbackInterface.deleteVideoFromCloud(
                                    videoInfo
                                )
                            }
                            .setNegativeButton("No") { _, _ ->
                            }
                            .show()
                }
                // Returns true for any menu item, so every click counts as handled.
                true
            }
            //displaying the popup
            popup.show()
        })

        /**
         * Play Video Listener
         *
         */

        holder.card.setOnClickListener(View.OnClickListener {
            // Both conditions must hold to play: an active record with an empty videoUri still
            // gets the download dialog.
            if (videoInfo.isActive && videoInfo.videoUri != "") {
                // Video is awailable on phone, so play it
                playVideo(videoInfo.videoUri)
            } else {
                AlertDialog.Builder(context)
                    .setTitle("Download Video - ${videoInfo.name}")
                    .setMessage(
                        "Please download video to watch"
                    )
                    .setPositiveButton("Yes") { _, _ ->
                        callbackInterface.downloadVideo(videoInfo, holder)
                    }
                    .setNegativeButton("No") { _, _ ->
                        Toast.makeText(
                            context, "Download video to watch",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .show()
            }
        })
        // Runs on each bind so that a reused holder does not keep the icon of its previous item.
        setUpCloudStatusIcon(videoInfo, holder)
        holder.cloudStatusIcon.setOnClickListener {
            // Only synced videos react to a tap on the icon; tapping it on an unsynced video does
            // nothing.
            if (videoInfo.synced) {
                Toast.makeText(context, "Video is already uploaded on Cloud.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }


    // Parses the string as a URI and uses its path as a File, then wraps it in a content URI.
    // getUriForFile throws IllegalArgumentException unless the authority matches a declared
    // provider whose paths cover the file. The MIME type is always video/mp4.
    fun playVideo(filePath: String) {
        val file = filePath.let { File(Uri.parse(it).path) }
        val intent = Intent(Intent.ACTION_VIEW)
        // Lets the viewer app read the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(
            FileProvider.getUriForFile(
                context,
                "com.dravelor.videorecorder.backup.restore.free.zp.provider",
                file
            ), "video/mp4"
        )
        context.startActivity(intent)
    }

    // Shows the bar; progress values come later through setVideoDownloadProgress.
    fun startVideoDownload(holder: CloudVideoHolder) {
        holder.progressBar.visibility = View.VISIBLE
    }

    fun setVideoDownloadProgress(holder: CloudVideoHolder, progress: Int) {
        // The animated setProgress overload exists only from API 24 (N); older devices set the
        // value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.progressBar.setProgress(progress, true)
        else
            holder.progressBar.progress = progress
    }

    fun videoDownloadComplete(holder: CloudVideoHolder) {
        Timber.d("Called videoDownloadComplete-" + holder)
        // INVISIBLE rather than GONE, so the row keeps its height when the bar is hidden.
        holder.progressBar.visibility = View.INVISIBLE
    }

    override fun getItemCount(): Int {
        return videosInfo.size
    }

    // The adapter calls these methods; it does no download, thumbnail fetch or delete work itself.
    interface CloudVideoCallbackInterface {
        fun downloadVideo(videoInfo: VideoInfo, holder: CloudVideoHolder)
        fun downloadVideoThumbnail(videoInfo: VideoInfo)
        fun deleteVideoFromCloud(videoInfo: VideoInfo)
    }

    // The icon shows only the synced flag: cloud-done when it is true, cloud-upload otherwise.
    private fun setUpCloudStatusIcon(videoInfo: VideoInfo, holder: CloudVideoHolder) {
        Timber.d("Video cloud status check: " + videoInfo)
        if (videoInfo.synced) {
            holder.cloudStatusIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_cloud_done
                )
            )
        } else {
            holder.cloudStatusIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_cloud_upload
                )
            )
        }
    }

    /**
     * Videos Filter Logic To show searched videos
     * in our recyclerview Even if we search using
     * settext method but to manually search the
     * video by writing search text we need filterable
     */
    private val videoDataFilter = object : Filter() {
        // Runs on a worker thread. Every search scans fullItemsList, so items hidden by an earlier
        // search come back, and an empty search shows them all.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val listOfFilteredData = mutableListOf<VideoInfo>()
            // Null and empty searches return every item.
            if (constraint.isNullOrEmpty()) {
                listOfFilteredData.addAll(fullItemsList)
            } else {
                // Lowercases the search and trims characters up to a space; for example "  Trip "
                // becomes "trip", which matches "Beach TRIP 2". A search of only spaces is not
                // empty, trims to "" and matches every name.
                val filterPattern = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                fullItemsList.forEach { item ->
                    val lowerCaseName = item.name.lowercase(Locale.getDefault())
                    if (lowerCaseName.contains(filterPattern))
                        listOfFilteredData.add(item)
                }
            }
            // The returned list is new on every search, so fullItemsList is never changed by
            // filtering.
            val results = FilterResults()
            results.values = listOfFilteredData
            return results
        }

        // Runs on the main thread after performFiltering.
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            videosInfo.clear()
            // The cast holds because performFiltering always stores a MutableList<VideoInfo> here.
            videosInfo.addAll(results.values as Collection<VideoInfo>)
            // The whole list may have changed, so every row is rebound.
            notifyDataSetChanged()
        }
    }

    // Every call returns the same Filter instance.
    override fun getFilter(): Filter {
        return videoDataFilter
    }
}
