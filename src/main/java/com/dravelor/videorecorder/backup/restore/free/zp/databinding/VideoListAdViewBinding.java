/*
 * Wraps the inflated video_list_ad_view layout, whose root must be a ConstraintLayout, and exposes
 * just that root, as the layout names no child views. Both inflate overloads hand the root to
 * bind.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class VideoListAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VideoListAdViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_list_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListAdViewBinding bind(@NonNull View rootView) {
    // No child IDs are looked up, so a root of the wrong type shows up as a ClassCastException on
    // the next line rather than as a missing-view error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VideoListAdViewBinding((ConstraintLayout) rootView);
  }
}
