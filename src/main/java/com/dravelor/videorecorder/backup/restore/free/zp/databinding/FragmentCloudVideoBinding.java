/*
 * Binds the fragment_cloud_video layout, rooted in a ConstraintLayout, to an EditText, two
 * ImageViews, a LinearLayout, a RelativeLayout and a VideoRecyclerView. One public field,
 * contentCoordinatorLayout, is not looked up by id; it is the root itself. bind resolves the other
 * six views in order and throws on the first absent id. inflate supplies bind with a freshly
 * inflated tree and adds that tree to a parent only when asked.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;
import com.dravelor.videorecorder.backup.restore.free.zp.common.views.VideoRecyclerView;

public final class FragmentCloudVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView and as the value getRoot returns; it is set from the
     * root, not found by id.
     */
    @NonNull
    public final ConstraintLayout contentCoordinatorLayout;

    @NonNull
    public final ImageView emptyPlaceholder;

    @NonNull
    public final RelativeLayout emptyVideosLayout;

    @NonNull
    public final EditText etSearchText;

    @NonNull
    public final VideoRecyclerView rvCloudVideo;

    @NonNull
    public final ImageView searchImage;

    @NonNull
    public final LinearLayout searchbar;

    private FragmentCloudVideoBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout contentCoordinatorLayout,
                                      @NonNull ImageView emptyPlaceholder, @NonNull RelativeLayout emptyVideosLayout,
                                      @NonNull EditText etSearchText, @NonNull VideoRecyclerView rvCloudVideo,
                                      @NonNull ImageView searchImage, @NonNull LinearLayout searchbar) {
        this.rootView = rootView;
        this.contentCoordinatorLayout = contentCoordinatorLayout;
        this.emptyPlaceholder = emptyPlaceholder;
        this.emptyVideosLayout = emptyVideosLayout;
        this.etSearchText = etSearchText;
        this.rvCloudVideo = rvCloudVideo;
        this.searchImage = searchImage;
        this.searchbar = searchbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloudVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloudVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent supplies layout parameters only. When attaching is requested, it is done with
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_cloud_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCloudVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException at once, before any child is checked.
            ConstraintLayout contentCoordinatorLayout = (ConstraintLayout) rootView;

            // From here on, id is set before each lookup, so after a break it names the absent
            // view. For example, if searchImage and searchbar are both missing, only searchImage
            // is reported, because it is checked first.
            id = R.id.empty_placeholder;
            ImageView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }

            id = R.id.empty_videos_layout;
            RelativeLayout emptyVideosLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyVideosLayout == null) {
                break missingId;
            }

            id = R.id.et_search_text;
            EditText etSearchText = ViewBindings.findChildViewById(rootView, id);
            if (etSearchText == null) {
                break missingId;
            }

            id = R.id.rv_cloud_video;
            VideoRecyclerView rvCloudVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvCloudVideo == null) {
                break missingId;
            }

            id = R.id.searchImage;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = R.id.searchbar;
            LinearLayout searchbar = ViewBindings.findChildViewById(rootView, id);
            if (searchbar == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentCoordinatorLayout, so
            // both fields hold the same instance.
            return new FragmentCloudVideoBinding((ConstraintLayout) rootView, contentCoordinatorLayout,
                    emptyPlaceholder, emptyVideosLayout, etSearchText, rvCloudVideo, searchImage, searchbar);
        }
        // Reached only when one of the lookups above returned null. getResourceName supplies the
        // full resource name of that id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
