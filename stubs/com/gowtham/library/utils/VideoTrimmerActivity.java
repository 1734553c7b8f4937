// Stand-in for the video trimmer's screen: keeps the whole video, copying it to
// <external files>/Movies/trimmed_<time>.mp4, and returns that path to TrimVideo.
package com.gowtham.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class VideoTrimmerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once, with no trimming screen, unlike the library, whose activity plays the
        // video and lets the user pick the part to keep.
        String source = getIntent().getStringExtra(TrimVideo.VIDEO_URI);
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File output = new File(dir != null ? dir : getFilesDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        Uri uri = Uri.parse(source);
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(source)
                : getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(output)) {
            if (in == null) {
                throw new IOException("Cannot open " + source);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            setResult(RESULT_OK, new Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, output.getAbsolutePath()));
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Cannot copy %s", source);
            output.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
