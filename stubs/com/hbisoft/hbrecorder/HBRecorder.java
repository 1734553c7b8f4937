// Stand-in for the HBRecorder screen recorder. Screen capture is a device, so a recording is one per
// process (as the library's own service makes it): any instance sees it busy and any instance stops it.
// Stopping writes a short placeholder video where the starting code told it to and reports complete to
// the listener that started it. Settings are kept and readable for checks.
package com.hbisoft.hbrecorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HBRecorder {
    /** An "ftyp" box: the header of an MP4 file, standing in for the captured video. */
    private static final byte[] PLACEHOLDER_VIDEO = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
            0, 0, 2, 0, 'i', 's', 'o', 'm'};
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // The running recording (null when idle) and what the last finished one wrote.
    private static HBRecorder running;
    private static String lastFilePath;
    private static String lastFileName;
    private static boolean lastUriSet;

    private final Context context;
    private final HBRecorderListener listener;
    private Context starter;
    private String outputPath;
    private Uri outputUri;
    private String fileName;
    private String runningName;
    private int audioBitrate;
    private int audioSamplingRate;
    private boolean hdVideo;
    private boolean audioEnabled = true;
    private String audioSource = "MIC";
    private String videoEncoder = "DEFAULT";
    private int screenWidth;
    private int screenHeight;
    private int videoFrameRate = 30;
    private int videoBitrate;
    private String outputFormat = "DEFAULT";
    private byte[] notificationSmallIcon;
    private String notificationTitle;
    private String notificationDescription;

    public HBRecorder(Context context, HBRecorderListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * The consent intent and result code are ignored and nothing is captured, whereas the library
     * hands them to its service to start screen capture.
     */
    public void startScreenRecording(Intent data, int resultCode, Activity activity) {
        synchronized (HBRecorder.class) {
            if (running != null) {
                MAIN.post(() -> listener.HBRecorderOnError(0, "A recording is already running"));
                return;
            }
            running = this;
        }
        starter = activity;
        String name = fileName != null ? fileName
                : new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
        runningName = name.endsWith(".mp4") ? name : name + ".mp4";
        MAIN.post(listener::HBRecorderOnStart);
    }

    public void stopScreenRecording() {
        HBRecorder rec;
        synchronized (HBRecorder.class) {
            rec = running;
            running = null;
        }
        if (rec != null) {
            rec.finish();
        }
    }

    private void finish() {
        try {
            String path;
            if (outputUri != null) {
                try (OutputStream out = starter.getContentResolver().openOutputStream(outputUri)) {
                    if (out == null) {
                        throw new IOException("Cannot open " + outputUri);
                    }
                    // Only the fixed header is written, so the file is not a playable video,
                    // unlike the library's captured recording.
                    out.write(PLACEHOLDER_VIDEO);
                }
                path = outputUri.toString();
            } else {
                File dir = outputPath != null ? new File(outputPath)
                        : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                dir.mkdirs();
                File file = new File(dir, runningName);
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(PLACEHOLDER_VIDEO);
                }
                path = file.getAbsolutePath();
            }
            lastFilePath = path;
            lastFileName = runningName;
            lastUriSet = outputUri != null;
            MAIN.post(listener::HBRecorderOnComplete);
        } catch (IOException | RuntimeException e) {
            MAIN.post(() -> listener.HBRecorderOnError(0, e.getMessage()));
        }
    }

    public boolean isBusyRecording() {
        return running != null;
    }

    /** Path (or output URI) of the last finished recording. */
    public String getFilePath() {
        return lastFilePath;
    }

    /** Name of the last finished recording; setFileName names the next one. */
    public String getFileName() {
        return lastFileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean wasUriSet() {
        return lastUriSet;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setOutputUri(Uri uri) {
        outputUri = uri;
    }

    /**
     * This setter and the others up to setOutputFormat only store the value for the getters; the
     * library applies these settings to its encoder, but here nothing reads them during a
     * recording.
     */
    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioSamplingRate(int audioSamplingRate) {
        this.audioSamplingRate = audioSamplingRate;
    }

    public void recordHDVideo(boolean hd) {
        hdVideo = hd;
    }

    public void isAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public void setAudioSource(String source) {
        audioSource = source;
    }

    public void setVideoEncoder(String encoder) {
        videoEncoder = encoder;
    }

    public void setScreenDimensions(int height, int width) {
        screenHeight = height;
        screenWidth = width;
    }

    public void setVideoFrameRate(int fps) {
        videoFrameRate = fps;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setOutputFormat(String format) {
        outputFormat = format;
    }

    /** The icon travels to the recording service as PNG bytes, so it must decode as a bitmap. */
    public void setNotificationSmallIcon(int drawable) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), drawable);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        notificationSmallIcon = bytes.toByteArray();
    }

    public void setNotificationTitle(String title) {
        notificationTitle = title;
    }

    public void setNotificationDescription(String description) {
        notificationDescription = description;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public String getAudioSource() {
        return audioSource;
    }

    public String getVideoEncoder() {
        return videoEncoder;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public String getOutputFormat() {
        return outputFormat;
    }
}
