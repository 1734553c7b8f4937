/*
 * Binds the fragment_cloud_screenshot layout, rooted in a ConstraintLayout, to three child views:
 * a RelativeLayout, an ImageView and a VideoRecyclerView. inflate creates the tree, optionally
 * adds it to a parent, and calls bind. bind looks up the three ids in order and throws on the
 * first one it does not find.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;
import com.dravelor.videorecorder.backup.restore.free.zp.common.views.VideoRecyclerView;

/**
 * Instances come only from bind, so every public field refers to a view that was confirmed present
 * when bind ran.
 */
public final class FragmentCloudScreenshotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final ImageView emptyPlaceholder;

    @NonNull
    public final VideoRecyclerView rvCloudScreenshot;

    private FragmentCloudScreenshotBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RelativeLayout emptyLayout, @NonNull ImageView emptyPlaceholder,
                                           @NonNull VideoRecyclerView rvCloudScreenshot) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyPlaceholder = emptyPlaceholder;
        this.rvCloudScreenshot = rvCloudScreenshot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloudScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCloudScreenshotBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached, and parent is used only for layout parameters. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_cloud_screenshot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCloudScreenshotBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The ids are checked in the order empty_layout, empty_placeholder,
            // rv_cloud_screenshot. id keeps the last one tried, and that is the one reported if
            // its lookup returns null.
            id = R.id.empty_layout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.empty_placeholder;
            ImageView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }

            id = R.id.rv_cloud_screenshot;
            // The result is assigned directly to VideoRecyclerView, so a view with this id but of
            // a different class fails with ClassCastException rather than with the missing-id
            // error.
            VideoRecyclerView rvCloudScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (rvCloudScreenshot == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all three children were found.
            return new FragmentCloudScreenshotBinding((ConstraintLayout) rootView, emptyLayout, emptyPlaceholder,
                    rvCloudScreenshot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
