// Stand-in for the video trimmer's entry point: starts VideoTrimmerActivity for a video and reads
// the trimmed file's path from its result.
package com.gowtham.library.utils;

import android.app.Activity;
import android.content.Intent;

public class TrimVideo {
    public static final int VIDEO_TRIMMER_REQ_CODE = 324;
    static final String VIDEO_URI = "trim_video_uri";
    static final String TRIMMED_VIDEO_PATH = "trimmed_video_path";

    public static ActivityBuilder activity(String uri) {
        return new ActivityBuilder(uri);
    }

    public static String getTrimmedVideoPath(Intent data) {
        return data.getStringExtra(TRIMMED_VIDEO_PATH);
    }

    public static class ActivityBuilder {
        private final String uri;

        ActivityBuilder(String uri) {
            this.uri = uri;
        }

        /**
         * The option is dropped and the copy is never re-encoded, whereas the library's trimmer
         * compresses with it.
         */
        public ActivityBuilder setCompressOption(CompressOption option) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, VideoTrimmerActivity.class).putExtra(VIDEO_URI, uri);
            activity.startActivityForResult(intent, VIDEO_TRIMMER_REQ_CODE);
        }
    }
}
