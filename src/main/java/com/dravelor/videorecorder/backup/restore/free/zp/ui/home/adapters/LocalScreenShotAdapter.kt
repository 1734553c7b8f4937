/*
 * Binds a list of locally stored screenshots into RecyclerView rows, each with a thumbnail, an
 * options menu, a cloud-status icon and an upload progress bar. onBindViewHolder attaches click
 * handlers to each row that capture that row's ScreenShotInfo. Tapping the card opens the image in
 * a viewer, and the menu deletes, shares or edits it. Delete and upload are handed to
 * LocalScreenshotCallbackInterface, and the uploader reports back through setUploadProgress and
 * videoUploadComplete using the holder it was given. Viewing and sharing rebuild a File from the
 * stored uri's path and expose it through a FileProvider content uri with read permission.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import com.dravelor.videorecorder.backup.restore.free.zp.common.utils.ThumbnailCache
import com.dravelor.videorecorder.backup.restore.free.zp.data.model.roommodels.ScreenShotInfo
import com.dravelor.videorecorder.backup.restore.free.zp.services.Delegate
import com.dravelor.videorecorder.backup.restore.free.zp.ui.home.MainActivity

import java.io.File

import timber.log.Timber

/**
 * The list is kept as passed in and getItemCount reads its size, so the owner must notify the
 * adapter after changing it.
 */
class LocalScreenShotAdapter(internal val context: Context, private val screenshotsList: List<ScreenShotInfo>, internal val callbackListener: LocalScreenshotCallbackInterface) : RecyclerView.Adapter<LocalScreenShotAdapter.LocalScreenShotHolder>() {

    var selectedItems = ArrayList<ScreenShotInfo>()
    var selectedHolder = ArrayList<LocalScreenShotHolder>()
    val mCache = ThumbnailCache()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalScreenShotHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.screenshot_list_row, parent, false)
        // Each inflated row gets its own fade-in animation of 500 ms, attached once at creation,
        // so a recycled view keeps the animation it was inflated with.
        val recyclerViewAnimation = AnimationUtils.loadAnimation(parent.context, android.R.anim.fade_in)
        recyclerViewAnimation.duration = 500
        itemView.animation = recyclerViewAnimation
        return LocalScreenShotHolder(itemView)
    }


    override fun onBindViewHolder(holderLocal: LocalScreenShotHolder, position: Int) {

        val screenShotInfo = screenshotsList[position]
        // Tags the card with the file's uri string under R.id.fileUri, so code holding only the
        // view can tell which file the row shows.
        holderLocal.card.setTag(R.id.fileUri, screenShotInfo.uri)

        Timber.d("Video thumbnail uri: "+screenShotInfo.thumbnailUri)

        // The thumbnail is set only when thumbnailUri is non-empty.
        if (!screenShotInfo.thumbnailUri.equals("")) {
            holderLocal.image.setImageURI(Uri.parse(screenShotInfo.thumbnailUri))
        }

        // A holder may be recycled from a row that was checked, so the checked state is cleared on
        // every bind.
        holderLocal.card.isChecked = false
        holderLocal.itemView.animate()

        holderLocal.optionsDots.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // The popup is anchored to the tapped dots icon.
                val popup = PopupMenu(context, view!!)
                popup.inflate(R.menu.menu_local_screenshots)
                popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem?): Boolean {
                        val id = item?.itemId
                        if (id == R.id.action_delete_local_screenshot) {
                            // Nothing is deleted until the user picks Yes, and the removal itself
                            // is left to the callback; No only dismisses the dialog.
                            AlertDialog.Builder(context)
                                .setTitle("Delete Screenshot - "+screenShotInfo.name)
                                .setMessage("Do you want to delete Screenshot?")
                                .setPositiveButton(
                                    "Yes"
                                ) { dialog, which -> callbackListener.deleteScreenshotFromDisk(screenShotInfo) }
                                .setNegativeButton("No") { dialog, which -> }
                                .show()
                        } else if(id == R.id.action_share_local_screenshot) {

                            shareScreenshot(screenShotInfo.uri)
                        }else if(id == R.id.action_edit_screenshot) {

                            // Editing goes through the MainActivity instance held by Delegate
                            // rather than through this adapter's context.
                            val activity: MainActivity = Delegate.theMainActivity
                            activity.editscreenshotFinal(uri= Uri.parse(screenShotInfo.uri))
                        }
                        // True is returned for every item, including ids not matched above, so
                        // each menu click counts as handled.
                        return@onMenuItemClick true
                    }
                })
                //displaying the popup
                popup.show()
            }

        })

        holderLocal.card.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps on inactive screenshots do nothing.
                if (screenShotInfo.isActive) {
                    displayScreenshot(screenShotInfo)
                }
            }
        })

        // The icon is reset on every bind, so a recycled holder never keeps the previous row's
        // sync state.
        setUpCloudStatusIcon(screenShotInfo,holderLocal)

        holderLocal.cloudStatusIcon.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {

                // The holder is passed along so later progress and completion calls can update
                // this exact row.
                if(screenShotInfo.synced) {
                    Toast.makeText(context,"Thumbnail is already uploaded on Cloud.",Toast.LENGTH_SHORT).show()
                }else{
                    callbackListener.uploadScreenshot(screenShotInfo,holderLocal)
                }

            }
        })
    }

    private fun displayScreenshot(screenShotInfo: ScreenShotInfo) {

        val imageUri = Uri.parse(screenShotInfo.uri)
        // Only the path of the stored uri is used. FileProvider.getUriForFile throws
        // IllegalArgumentException if that file is outside the paths configured for the authority.
        val screenshotFile = File(imageUri.path)
        val intent = Intent(Intent.ACTION_VIEW)
        // Assigning flags replaces any others. The read grant lets the receiving viewer open the
        // content uri.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val screenshotUri = FileProvider.getUriForFile(context, "com.dravelor.videorecorder.backup.restore.free.zp.provider", screenshotFile)
        // The MIME type is always image/png, whatever the file holds.
        intent.setDataAndType(screenshotUri, "image/png")
        context.startActivity(intent)
    }

    internal fun shareScreenshot(screenshotData: String) {

        val imageUri = Uri.parse(screenshotData)
        val screenshotFile = File(imageUri.path)


        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                context,
                "com.dravelor.videorecorder.backup.restore.free.zp.provider",
                screenshotFile
            )
        )

        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.share_title)
            )
        )
    }


    /**
     * progress is a fraction scaled by 100 and truncated, e.g. 0.425 becomes 42.5 and then 42. On
     * API 24 and above the bar animates to the new value.
     */
    fun setUploadProgress(holderLocal: LocalScreenShotHolder, progress:Double) {

        holderLocal.progressBar.visibility = View.VISIBLE
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holderLocal.progressBar.setProgress((progress*100).toInt(),true)
        }else {
            holderLocal.progressBar.setProgress((progress*100).toInt())
        }
    }

    /**
     * INVISIBLE hides the bar but keeps its space in the layout. Only the icon changes, not
     * screenShotInfo.synced, so a later bind shows whatever the data holds.
     */
    fun videoUploadComplete(holderLocal:LocalScreenShotHolder){

        Timber.d("Called videoUploadComplete-"+ holderLocal)
        holderLocal.progressBar.visibility = View.INVISIBLE
        holderLocal.cloudStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cloud_done))
    }

    override fun getItemCount(): Int {
        return screenshotsList.size
    }

    private fun setUpCloudStatusIcon(screenShotInfo: ScreenShotInfo,holderLocal:LocalScreenShotHolder) {

        Timber.d("Screenshot cloud status check: " + screenShotInfo)
        if (screenShotInfo.synced == true) {
            holderLocal.cloudStatusIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_cloud_done))
        } else {
            holderLocal.cloudStatusIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_cloud_upload))
        }
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class LocalScreenShotHolder(view: View) : RecyclerView.ViewHolder(view) {
        var card: MaterialCardView = view.findViewById(R.id.card)
        var image: ImageView = view.findViewById(R.id.image)
        var optionsDots: ImageView = view.findViewById(R.id.options_dots)
        var cloudStatusIcon: ImageView = view.findViewById(R.id.btn_cloud_upload)
        var progressBar: LinearProgressIndicator = view.findViewById(R.id.pb_video_item)
    }

    /**
     * Implemented by the adapter's owner, which does the actual disk deletion and upload.
     */
    interface LocalScreenshotCallbackInterface{
        fun deleteScreenshotFromDisk(screenShotInfo: ScreenShotInfo)
        fun uploadScreenshot(screenShotInfo: ScreenShotInfo, holder:LocalScreenShotHolder)
    }
}
