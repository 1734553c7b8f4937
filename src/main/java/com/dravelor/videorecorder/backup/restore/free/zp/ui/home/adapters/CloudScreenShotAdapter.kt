/*
 * A RecyclerView adapter that shows a fixed list of screenshot backup entries, one card per entry,
 * and hands every cloud action to the host through CloudScreenshotCallbackInterface. Each bind
 * loads or requests the thumbnail, sets the cloud status icon, and attaches listeners for the
 * popup menu, the card and the status icon. A download request passes the row's holder to the
 * host, which then drives that row's progress bar with startVideoDownload,
 * setVideoDownloadProgress and videoDownloadComplete, in that order.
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dravelor.videorecorder.backup.restore.free.zp.R
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import timber.log.Timber
import java.io.File

class CloudScreenShotAdapter(
    private val context: Context,
    private val screenshotsList: List<ScreenShotInfo>,
    private val callbackListener: CloudScreenshotCallbackInterface
) :
    RecyclerView.Adapter<CloudScreenShotAdapter.CloudScreenshotHolder>() {
    var selectedItems: ArrayList<ScreenShotInfo> = ArrayList()

    var selectedHolders: ArrayList<CloudScreenshotHolder> = ArrayList()

    /**
     * Looks up the row's child views once when the holder is created, so each rebind of a recycled
     * row reuses them without searching the layout again.
     */
    class CloudScreenshotHolder(view: View) : RecyclerView.ViewHolder(view) {
        var card: MaterialCardView = view.findViewById(R.id.card)
        var image: ImageView = view.findViewById(R.id.image)
        var optionsDots: ImageView = view.findViewById(R.id.options_dots)
        var cloudStatusIcon: ImageView = view.findViewById(R.id.btn_cloud_upload)

        var progressBar: LinearProgressIndicator = view.findViewById(R.id.pb_video_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudScreenshotHolder {
        val itemView: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.screenshot_list_row, parent, false)
        // The 500 ms fade-in is attached only when a row view is inflated, so rows that are
        // recycled and rebound don't get a new animation.
        val animation: Animation = AnimationUtils.loadAnimation(parent.context, android.R.anim.fade_in)
        animation.duration = 500
        itemView.animation = animation
        return CloudScreenshotHolder(itemView)
    }

    override fun onBindViewHolder(holder: CloudScreenshotHolder, position: Int) {
        val screenShotInfo = screenshotsList[position]
        // Stores the item's file uri on the card under the R.id.fileUri key, so code holding only
        // the view can tell which file the row shows.
        holder.card.setTag(R.id.fileUri, screenShotInfo.uri)
        Timber.d("Video Thumbnail Uri = :" + screenShotInfo.thumbnailUri)
        // A non-empty thumbnail uri is loaded directly. An empty one first clears the image, so a
        // recycled row doesn't keep the previous item's picture while the host fetches the
        // thumbnail.
        if (screenShotInfo.thumbnailUri != "") {
            holder.image.setImageURI(Uri.parse(screenShotInfo.thumbnailUri))
        } else {
            // No local thumbnail yet, ask the host to fetch it from the cloud
            holder.image.setImageDrawable(null)
            callbackListener.downloadScreenshotThumbnailFromCloud(screenShotInfo)
        }
        // Holders are reused, so the checked state is reset on every bind; otherwise a card
        // checked for an earlier item would stay checked.
        holder.card.isChecked = false
        holder.itemView.animate()

        // Listeners are replaced on every bind so they capture this position's screenShotInfo and
        // holder; a recycled row would otherwise act on the item it showed before.
        holder.optionsDots.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val menu = PopupMenu(context, holder.optionsDots)
                menu.inflate(R.menu.menu_cloud_screenshots) // Inflating the Popup using xml file
                menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        // A null item matches no branch, but the click is still reported as
                        // handled.
                        when (item?.itemId) {
                            R.id.action_download_cloud_screenshot -> {
                                // The holder is passed along so the host can show download
                                // progress on this exact row.
                                callbackListener.downloadScreenshot(screenShotInfo, holder)
                            }
                            R.id.action_delete_cloud_screenshot -> {
                                // Deletion runs only after the user confirms with Yes; No closes
                                // the dialog without side effects.
                                AlertDialog.Builder(context)
                                    .setTitle("Delete Screenshot - ${screenShotInfo.name}")
                                    .setMessage("Do you want to delete Screenshot Backup?")
                                    .setPositiveButton(
                                        "Yes"
                                    ) { _: DialogInterface?, _: Int ->
                                        callbackListener.deleteScreenshotFromCloud(screenShotInfo)
                                    }
                                    .setNegativeButton(
                                        "No"
                                    ) { _: DialogInterface?, _: Int -> }
                                    .show()
                            }
                        }
                        return true
                    }
                })
                menu.show()
            }
        })

        holder.card.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The screenshot opens only when it is active and has a non-empty uri. For
                // example, an active item whose uri is still empty gets the download dialog, and
                // declining that dialog shows a toast.
                if (!screenShotInfo.isActive || screenShotInfo.uri == "") {
                    AlertDialog.Builder(context)
                        .setTitle("Download Screenshot - ${screenShotInfo.name}")
                        .setMessage("Please download screenshot to watch")
                        .setPositiveButton(
                            "Yes"
                        ) { _: DialogInterface?, _: Int ->
                            callbackListener.downloadScreenshot(screenShotInfo, holder)
                        }
                        .setNegativeButton(
                            "No"
                        ) { _: DialogInterface?, _: Int ->
                            Toast.makeText(context, "Download Screenshot to watch", Toast.LENGTH_SHORT)
                                .show()
                        }
                        .show()
                } else {
                    displayScreenshot(screenShotInfo)
                }
            }
        })

        setUpCloudStatusIcon(screenShotInfo, holder)
        holder.cloudStatusIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A tap on an unsynced item does nothing.
                if (screenShotInfo.synced) {
                    Toast.makeText(context, "Screenshot is already uploaded on Cloud.", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

    /**
     * Turns the stored uri's path into a File, wraps it in a content uri from the FileProvider
     * authority, and grants read permission so the viewing app can open it; the type is sent as
     * image/png for every screenshot. getUriForFile throws if the file lies outside the paths the
     * provider declares.
     */
    private fun displayScreenshot(screenShotInfo: ScreenShotInfo) {
        val uri = Uri.parse(screenShotInfo.uri)
        val path = uri.path
        val file = File(path)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(
            FileProvider.getUriForFile(context, "com.dravelor.videorecorder.backup.restore.free.zp.provider", file),
            "image/png"
        )
        context.startActivity(intent)
    }

    /**
     * Called on each bind, so a recycled row's icon always matches the current item's synced flag.
     */
    private fun setUpCloudStatusIcon(screenShotInfo: ScreenShotInfo, holder: CloudScreenshotHolder) {
        Timber.d("Video cloud status check: $screenShotInfo")
        // A synced screenshot shows the done icon, an unsynced one the upload icon.
        if (screenShotInfo.synced) {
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
     * Makes the row's progress bar visible; the host calls this before it reports any progress for
     * the row.
     */
    fun startVideoDownload(holder: CloudScreenshotHolder) {
        holder.progressBar.visibility = View.VISIBLE
    }

    fun setVideoDownloadProgress(holder: CloudScreenshotHolder, progress: Int) {
        // The animated setProgress(int, boolean) overload exists only from API 24 (N), so older
        // devices get the plain, unanimated update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress(progress, true)
        } else {
            holder.progressBar.setProgress(progress)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so the row doesn't change
     * height when a download finishes.
     */
    fun videoDownloadComplete(holder: CloudScreenshotHolder) {
        Timber.d("Called videoDownloadComplete-$holder")
        holder.progressBar.visibility = View.INVISIBLE
    }

    /**
     * Implemented by the host. The adapter itself does no downloading or deleting; it only
     * forwards the item, plus the holder when a download needs it.
     */
    interface CloudScreenshotCallbackInterface {
        fun downloadScreenshot(screenShotInfo: ScreenShotInfo, holder: CloudScreenshotHolder)
        fun downloadScreenshotThumbnailFromCloud(screenShotInfo: ScreenShotInfo)
        fun deleteScreenshotFromCloud(screenShotInfo: ScreenShotInfo)
    }

    /**
     * The count comes straight from the list passed to the constructor, so the rows can only
     * change if that list object changes.
     */
    override fun getItemCount(): Int = screenshotsList.size
}
