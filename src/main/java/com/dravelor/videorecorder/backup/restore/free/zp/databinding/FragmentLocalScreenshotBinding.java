/*
 * Inflates or wraps the local screenshot layout and exposes its root ConstraintLayout plus five
 * child views as final fields. Both inflate overloads end in bind, which looks up each required
 * child by id below the root and throws if any is absent, so a returned binding never holds a null
 * view. The fields are set once in the private constructor and never change, so one binding
 * belongs to one inflated view tree.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentLocalScreenshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView emptyPlaceholder;

  @NonNull
  public final VideoRecyclerView rvLocalScreenshot;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout searchbar;

  private FragmentLocalScreenshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull ImageView emptyPlaceholder,
      @NonNull VideoRecyclerView rvLocalScreenshot, @NonNull ImageView searchImage,
      @NonNull LinearLayout searchbar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyPlaceholder = emptyPlaceholder;
    this.rvLocalScreenshot = rvLocalScreenshot;
    this.searchImage = searchImage;
    this.searchbar = searchbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root that has no parent layout params; the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; false stops
    // the inflater from attaching, so the addView below is the only attach and happens only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_local_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalScreenshotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and the first miss wins: if both empty_layout and searchbar are
    // absent, id still holds empty_layout when the block is left, so only that name is reported.
    missingId: {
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

      id = R.id.rv_local_screenshot;
      VideoRecyclerView rvLocalScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalScreenshot == null) {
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

      // The cast throws ClassCastException when the view passed in is not a ConstraintLayout, even
      // after every child was found.
      return new FragmentLocalScreenshotBinding((ConstraintLayout) rootView, emptyLayout,
          emptyPlaceholder, rvLocalScreenshot, searchImage, searchbar);
    }
    // Reached only by a break, since the successful path returns inside the block; getResourceName
    // turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
