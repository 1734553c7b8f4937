/*
 * Reports a failed cloud video deletion with a short toast, launched in the activity's lifecycle
 * scope on the main dispatcher so it runs on the UI thread whichever thread delivers the error.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.ui.home

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloudVideoDeleteErrorConsumer(
    private val activity: MainActivity
) : Consumer<StorageException> {
    override fun accept(value: StorageException) {
        activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
            Toast.makeText(activity, "Unable to delete video, try again", Toast.LENGTH_SHORT).show()
        }
    }
}
