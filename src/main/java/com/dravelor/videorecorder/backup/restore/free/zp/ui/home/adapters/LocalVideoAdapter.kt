/*
 * Shows local videos in a RecyclerView, one row per video with thumbnail, title, duration, an
 * options menu, a cloud status icon and an upload progress bar. The rows read from videosInfo,
 * while the search filter reads from fullItemsList and writes its result back into videosInfo in
 * place. Deleting and uploading go out through LocalVideoCallbackInterface. The uploader then
 * reports back with the same holder through videoUploadStart, setUploadProgress and
 * videoUploadComplete, which compare the holder's tags so that a recycled row is left alone.
 * Sharing and playing hand the file to other apps through a FileProvider URI.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.MenuItem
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
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.ThumbnailCache
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.Utils
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.VideoInfo
import com.dravelor.videorecorder.backup.restore.free.zp.services.Delegate

import java.io.File
import java.util.Locale

import timber.log.Timber

class LocalVideoAdapter(
    internal val context: Context,
    private val videosInfo: MutableList<VideoInfo>, // List of local videos currently shown
    private val callbackListener: LocalVideoCallbackInterface // Callback interface
) : RecyclerView.Adapter<LocalVideoAdapter.LocalVideoHolder>(),
    Filterable {
    /**
     * Every filter pass reads from this copy of the whole list; it is taken at construction and
     * replaced by LocalVideoFragment whenever the list from Room changes.
     */
    var fullItemsList: MutableList<VideoInfo> =
        ArrayList() // Copy List of local videos on Initial Load
    var selectedItems: ArrayList<VideoInfo> = ArrayList()
    var selectedHolder: ArrayList<LocalVideoHolder> =
        ArrayList()
    val mCache =
        ThumbnailCache()

    /**
     * The copy goes into a separate ArrayList, so publishResults can clear videosInfo without
     * losing the unfiltered source.
     */
    init {
        fullItemsList.addAll(videosInfo)
    }

    // On Creation of each Item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalVideoHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.video_list_row, parent, false)
        // fade in animation while loading list
        val animation = AnimationUtils.loadAnimation(parent.context, android.R.anim.fade_in)
        // Each newly inflated row fades in over 500 ms.
        animation.duration = 500
        root.animation = animation
        return LocalVideoHolder(root)
    }

    // On binding each data row with ViewHolder
    override fun onBindViewHolder(holderLocal: LocalVideoHolder, position: Int) {
        // The position indexes the filtered list, not fullItemsList.
        val videoInfo = videosInfo[position]
        holderLocal.title.text = videoInfo.name
        holderLocal.duration.text = Utils.formatDuration(videoInfo.duration)

        // This tag records which video the holder is bound to right now. The upload callbacks
        // compare it with progressBar.tag.
        holderLocal.card.setTag(R.id.fileUri, videoInfo.videoUri)

        Timber.d("Video thumbnail uri: %s", videoInfo.thumbnailUri)
        holderLocal.image.setImageURI(Uri.parse(videoInfo.thumbnailUri))
        // Holders are reused, so the checked state left from a previous item is cleared on every
        // bind.
        holderLocal.card.isChecked = false
        // The progress bar belongs to the video its upload was started for (its tag), so a holder
        // bound to another video hides it, and the upload callbacks below leave such a holder
        // alone.
        if (holderLocal.progressBar.tag != videoInfo.videoUri)
            holderLocal.progressBar.visibility = View.INVISIBLE

        holderLocal.itemView.animate()

        //Set Up Menu dots onclick listener to open Popup Menu
        holderLocal.optionsDots.setOnClickListener {
            val popup = PopupMenu(context, holderLocal.optionsDots)
            // Inflating the Popup using xml file
            popup.inflate(R.menu.menu_local_videos)

            // registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener { item: MenuItem? ->
                when (item?.itemId) {
                    // Only the Yes button reaches the callback. The adapter does not remove the
                    // row itself.
                    R.id.action_delete_local -> {
                        AlertDialog.Builder(context)
                            .setTitle("Delete Video - " + videoInfo.name)
                            .setMessage("Do you want to delete Video?")
                            .setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
                                callbackListener.deleteVideoFromDisk(
                                    videoInfo
                                )
                            }
                            .setNegativeButton("No") { dialog: DialogInterface?, which: Int -> }
                            .show()
                    }

                    R.id.action_share_local ->
                        shareVideo(videoInfo.videoUri)

                    // The stored string is turned into a Uri and passed to the main activity's
                    // trim screen.
                    R.id.action_edit_local ->
                        Delegate.theMainActivity.openTrimActivity(videoInfo.videoUri.toUri())

                }
                // Every menu click, matched or not, is reported as handled.
                true
            }
            popup.show() //showing popup menu
        }


        //Set up on click listener for card
        holderLocal.card.setOnClickListener {
            val fileUri = videoInfo.videoUri.toUri()
            val cachedFile = File(fileUri.path!!)
            // If the file is gone, the user is offered removal of the record. Because the dialog
            // cannot be cancelled, the user must pick Yes or No.
            if (!cachedFile.exists()) {
                MaterialAlertDialogBuilder(context)
                    .setTitle("Delete Video")
                    .setMessage("Video file not found, Do you want to remove it?")
                    .setPositiveButton("Yes") { dialog, which ->
                        callbackListener.deleteVideoFromDisk(
                            videoInfo
                        )
                    }
                    .setNegativeButton("No") { dialog, which ->
                        //ignore
                    }
                    .setCancelable(false).show()
            } else playVideo(videoInfo.videoUri)
        }

        // The icon is set again on each bind because a reused holder may still show the previous
        // video's icon.
        setUpCloudStatusIcon(videoInfo, holderLocal)

        //Set up on click listener for cloud icon
        holderLocal.cloudStatusIcon.setOnClickListener {
            if (videoInfo.synced) {
                Toast.makeText(context, "Video is already uploaded on Cloud.", Toast.LENGTH_SHORT).show()
            } else {
                // The bar is tagged before the upload starts. Later callbacks for this holder go
                // ahead only while card's tag still holds this same URI.
                holderLocal.progressBar.tag = videoInfo.videoUri
                callbackListener.uploadVideo(videoInfo, holderLocal)
            }
        }
    }

    // to share video through other apps
    internal fun shareVideo(videoData: String) {

        // This uses the same path handling as playVideo, but getUriForFile is not wrapped in try
        // here. A file outside the provider's configured paths makes it throw
        // IllegalArgumentException.
        val fileUri = Uri.parse(videoData)
        val videoFile = File(fileUri.path!!)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "video/*"
        // The flag lets the receiving app read the content URI.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.putExtra(
            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                context,
                "com.dravelor.videorecorder.backup.restore.free.zp.provider", videoFile
            )
        )
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.share_title)
            )
        )
    }

    /**
     * progress is a fraction scaled to percent and truncated, so 0.427 becomes 42. The call
     * returns early when the holder has been rebound to another video.
     */
    fun setUploadProgress(holderLocal: LocalVideoHolder, progress: Double) {
        if (holderLocal.progressBar.tag != holderLocal.card.getTag(R.id.fileUri)) return
        holderLocal.cloudStatusIcon.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.uploading_file)
        )
        if (holderLocal.progressBar.visibility != View.VISIBLE) {
            holderLocal.progressBar.visibility = View.VISIBLE
        }
        // The animated setProgress overload exists only from API 24, so older devices set the
        // value without animation.
        if (Build.VERSION.SDK_INT >= 24) {
            holderLocal.progressBar.setProgress((progress * 100).toInt(), true)
        } else {
            holderLocal.progressBar.progress = (progress * 100).toInt()
        }
    }

    /**
     * The row switches to the done icon and hides the bar. videoInfo.synced is not changed here,
     * so a later bind picks the icon from that field again.
     */
    fun videoUploadComplete(holderLocal: LocalVideoHolder) {
        Timber.d("Called videoUploadComplete-%s", holderLocal)
        if (holderLocal.progressBar.tag != holderLocal.card.getTag(R.id.fileUri)) return
        holderLocal.progressBar.visibility = View.INVISIBLE
        holderLocal.cloudStatusIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_cloud_done
            )
        )
    }

    override fun getItemCount(): Int {
        return videosInfo.size
    }

    // to change cloud icon status based on cloud status
    private fun setUpCloudStatusIcon(videoInfo: VideoInfo, holderLocal: LocalVideoHolder) {
        Timber.d("Video cloud status check: %s", videoInfo)
        if (videoInfo.synced) {
            holderLocal.cloudStatusIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_cloud_done
                )
            )
        } else {
            holderLocal.cloudStatusIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_cloud_upload
                )
            )
        }
    }

    /**
     * Like the other upload callbacks, this is ignored if the holder now shows a different video.
     */
    fun videoUploadStart(holderLocal: LocalVideoHolder) {
        if (holderLocal.progressBar.tag != holderLocal.card.getTag(R.id.fileUri)) return
        holderLocal.progressBar.visibility = View.VISIBLE
    }

    // to play video file in external player
    internal fun playVideo(filePath: String) {
        try {
            val fileUri = Uri.parse(filePath)
            val videoFile = File(fileUri.path!!)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    context,
                    "com.dravelor.videorecorder.backup.restore.free.zp.provider", videoFile
                ), "video/mp4"
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "Some error occurred, unable to play video", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The view lookups run once per inflated row, and bind reuses them.
     */
    class LocalVideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        var card: MaterialCardView
        var image: ImageView
        var title: TextView
        var duration: TextView
        var optionsDots: ImageView
        var cloudStatusIcon: ImageView
        var progressBar: LinearProgressIndicator

        init {
            card = view.findViewById(R.id.card)
            image = view.findViewById(R.id.image)
            title = view.findViewById(R.id.title)
            duration = view.findViewById(R.id.duration)
            optionsDots = view.findViewById(R.id.options_dots)
            cloudStatusIcon = view.findViewById(R.id.btn_cloud_upload)
            progressBar = view.findViewById(R.id.pb_video_item)
        }

    }

    /**
     * The same Filter instance is returned on every call.
     */
    override fun getFilter(): Filter {
        return videoDataFilter
    }

    // Video search filter
    private val videoDataFilter: Filter = object : Filter() {
        // An empty or null query returns every video. Otherwise the query is lowercased with the
        // default locale and trimmed of spaces and control characters, then matched as a substring
        // of the lowercased name. For example, " Trip " becomes "trip" and matches "Beach TRIP". A
        // query of only spaces trims to "" and so matches every name.
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filteredList = ArrayList<VideoInfo>()
            if (charSequence == null || charSequence.isEmpty()) {
                filteredList.addAll(fullItemsList)
            } else {
                val filterPattern =
                    charSequence.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                for (videoData in fullItemsList) {
                    if (videoData.name.lowercase(Locale.getDefault()).contains(filterPattern)) {
                        filteredList.add(videoData)
                    }
                }
            }

            // this method is performed in a background thread
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        // This runs on the UI thread. It refills videosInfo in place, since getItemCount and
        // onBindViewHolder read that list, and then redraws all rows.
        override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
            // result.values is list of objects that are used to create view in recycler view
            // of this adapter
            videosInfo.clear()
            videosInfo.addAll(results.values as Collection<VideoInfo>)
            notifyDataSetChanged()
        }
    }

    /**
     * uploadVideo receives the same holder whose progressBar tag was just set. Passing that holder
     * back to the upload callbacks lets their tag check pass.
     */
    interface LocalVideoCallbackInterface {
        fun deleteVideoFromDisk(videoInfo: VideoInfo) // Delete function
        fun uploadVideo(videoInfo: VideoInfo, holder: LocalVideoHolder) // Upload function
    }
}
