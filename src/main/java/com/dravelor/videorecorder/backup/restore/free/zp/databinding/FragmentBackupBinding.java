/*
 * Holds references to the views of the fragment_backup layout, so callers can reach each one
 * through a field instead of looking it up by id. Both inflate methods create the view tree
 * without attaching it, add it to a parent only on request, and then pass the root to bind. bind
 * resolves sixteen child views in a fixed order. It either builds the binding from all of them or
 * throws, naming the first id it could not find. The ScrollView root is private and is exposed
 * only through getRoot.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dravelor.videorecorder.backup.restore.free.zp.R;

/**
 * Every field is final and is set once, in the private constructor, so an instance never changes
 * which views it points to. Instances come only from bind, either directly or through inflate.
 */
public final class FragmentBackupBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RelativeLayout btnIncreaseStorage;

    @NonNull
    public final MaterialCardView cardCloudScreenshot;

    @NonNull
    public final ConstraintLayout cardCloudVideo;

    @NonNull
    public final MaterialCardView cardLocalScreenshot;

    @NonNull
    public final ConstraintLayout cardLocalVideo;

    @NonNull
    public final TextView cloudVids;

    @NonNull
    public final ConstraintLayout contentCoordinatorLayoutCloudScreen;

    @NonNull
    public final ImageView imageCloudScreenshot;

    @NonNull
    public final ImageView imageCloudVideo;

    @NonNull
    public final ImageView imageLocalScreenshot;

    @NonNull
    public final ImageView imageLocalVideo;

    @NonNull
    public final TextView localVids;

    @NonNull
    public final TextView tvCloudScreenshotTotal;

    @NonNull
    public final TextView tvCloudVideoTotal;

    @NonNull
    public final TextView tvLocalScreenshotTotal;

    @NonNull
    public final TextView tvLocalVideoTotal;

    private FragmentBackupBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout btnIncreaseStorage,
                                  @NonNull MaterialCardView cardCloudScreenshot,
                                  @NonNull ConstraintLayout cardCloudVideo,
                                  @NonNull MaterialCardView cardLocalScreenshot,
                                  @NonNull ConstraintLayout cardLocalVideo, @NonNull TextView cloudVids,
                                  @NonNull ConstraintLayout contentCoordinatorLayoutCloudScreen,
                                  @NonNull ImageView imageCloudScreenshot, @NonNull ImageView imageCloudVideo,
                                  @NonNull ImageView imageLocalScreenshot, @NonNull ImageView imageLocalVideo,
                                  @NonNull TextView localVids, @NonNull TextView tvCloudScreenshotTotal,
                                  @NonNull TextView tvCloudVideoTotal, @NonNull TextView tvLocalScreenshotTotal,
                                  @NonNull TextView tvLocalVideoTotal) {
        this.rootView = rootView;
        this.btnIncreaseStorage = btnIncreaseStorage;
        this.cardCloudScreenshot = cardCloudScreenshot;
        this.cardCloudVideo = cardCloudVideo;
        this.cardLocalScreenshot = cardLocalScreenshot;
        this.cardLocalVideo = cardLocalVideo;
        this.cloudVids = cloudVids;
        this.contentCoordinatorLayoutCloudScreen = contentCoordinatorLayoutCloudScreen;
        this.imageCloudScreenshot = imageCloudScreenshot;
        this.imageCloudVideo = imageCloudVideo;
        this.imageLocalScreenshot = imageLocalScreenshot;
        this.imageLocalVideo = imageLocalVideo;
        this.localVids = localVids;
        this.tvCloudScreenshotTotal = tvCloudScreenshotTotal;
        this.tvCloudVideoTotal = tvCloudVideoTotal;
        this.tvLocalScreenshotTotal = tvLocalScreenshotTotal;
        this.tvLocalVideoTotal = tvLocalVideoTotal;
    }

    /**
     * Narrows the ViewBinding return type from View to ScrollView, so callers get the concrete
     * type without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup from which to build LayoutParams, so the
     * root's layout_width and layout_height attributes are not applied.
     */
    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is always false here. Passing parent still lets the inflater build
        // LayoutParams that suit it, and any attaching is done by the explicit step below.
        View root = inflater.inflate(R.layout.fragment_backup, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        // The root is appended after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a child view is absent, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentBackupBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a lookup fails and control leaves the block,
        // id still holds the identifier that was not found.
        int id;
        // This labeled block acts as a forward jump. Each failed lookup breaks out to the error
        // path below, and only a run in which every lookup succeeds reaches the return inside the
        // block.
        missingId:
        {
            // Lookups run in this order and stop at the first null, so only one absent view is
            // ever reported. For example, if both card_cloud_video and tv_local_video_total are
            // absent, the error names card_cloud_video.
            id = R.id.btn_increase_storage;
            RelativeLayout btnIncreaseStorage = ViewBindings.findChildViewById(rootView, id);
            if (btnIncreaseStorage == null) {
                break missingId;
            }

            id = R.id.card_cloud_screenshot;
            MaterialCardView cardCloudScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (cardCloudScreenshot == null) {
                break missingId;
            }

            id = R.id.card_cloud_video;
            ConstraintLayout cardCloudVideo = ViewBindings.findChildViewById(rootView, id);
            if (cardCloudVideo == null) {
                break missingId;
            }

            id = R.id.card_local_screenshot;
            MaterialCardView cardLocalScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (cardLocalScreenshot == null) {
                break missingId;
            }

            id = R.id.card_local_video;
            ConstraintLayout cardLocalVideo = ViewBindings.findChildViewById(rootView, id);
            if (cardLocalVideo == null) {
                break missingId;
            }

            id = R.id.cloud_vids;
            TextView cloudVids = ViewBindings.findChildViewById(rootView, id);
            if (cloudVids == null) {
                break missingId;
            }

            id = R.id.content_coordinator_layout_cloud_screen;
            ConstraintLayout contentCoordinatorLayoutCloudScreen = ViewBindings.findChildViewById(rootView, id);
            if (contentCoordinatorLayoutCloudScreen == null) {
                break missingId;
            }

            id = R.id.image_cloud_screenshot;
            ImageView imageCloudScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (imageCloudScreenshot == null) {
                break missingId;
            }

            id = R.id.image_cloud_video;
            ImageView imageCloudVideo = ViewBindings.findChildViewById(rootView, id);
            if (imageCloudVideo == null) {
                break missingId;
            }

            id = R.id.image_local_screenshot;
            ImageView imageLocalScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (imageLocalScreenshot == null) {
                break missingId;
            }

            id = R.id.image_local_video;
            ImageView imageLocalVideo = ViewBindings.findChildViewById(rootView, id);
            if (imageLocalVideo == null) {
                break missingId;
            }

            id = R.id.local_vids;
            TextView localVids = ViewBindings.findChildViewById(rootView, id);
            if (localVids == null) {
                break missingId;
            }

            id = R.id.tv_cloud_screenshot_total;
            TextView tvCloudScreenshotTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudScreenshotTotal == null) {
                break missingId;
            }

            id = R.id.tv_cloud_video_total;
            TextView tvCloudVideoTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudVideoTotal == null) {
                break missingId;
            }

            id = R.id.tv_local_screenshot_total;
            TextView tvLocalScreenshotTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalScreenshotTotal == null) {
                break missingId;
            }

            id = R.id.tv_local_video_total;
            TextView tvLocalVideoTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalVideoTotal == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a root that is not a
            // ScrollView fails with ClassCastException rather than with the missing-view error.
            return new FragmentBackupBinding((ScrollView) rootView, btnIncreaseStorage, cardCloudScreenshot,
                    cardCloudVideo, cardLocalScreenshot, cardLocalVideo, cloudVids, contentCoordinatorLayoutCloudScreen,
                    imageCloudScreenshot, imageCloudVideo, imageLocalScreenshot, imageLocalVideo, localVids,
                    tvCloudScreenshotTotal, tvCloudVideoTotal, tvLocalScreenshotTotal, tvLocalVideoTotal);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // full package:type/entry name, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
