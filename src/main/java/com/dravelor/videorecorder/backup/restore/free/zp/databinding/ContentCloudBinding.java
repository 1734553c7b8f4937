/*
 * Binds the cloud content layout and exposes two title text views. Its CoordinatorLayout root is
 * exposed twice, through getRoot and as a named field. inflate builds the tree from
 * R.layout.content_cloud and forwards it to bind. bind takes the root by cast, then checks the two
 * titles in order, throwing a NullPointerException that names the first missing one.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class ContentCloudBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView: bind obtains it by casting the root, not by searching
   * the children.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinatorLayoutCloudScreen;

  @NonNull
  public final TextView screenshotTitle;

  @NonNull
  public final TextView videoTitle;

  private ContentCloudBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinatorLayoutCloudScreen,
      @NonNull TextView screenshotTitle, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.contentCoordinatorLayoutCloudScreen = contentCoordinatorLayoutCloudScreen;
    this.screenshotTitle = screenshotTitle;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the branch below calls
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.content_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCloudBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    CoordinatorLayout contentCoordinatorLayoutCloudScreen = (CoordinatorLayout) rootView;

    int id;
    // Only the two title lookups can break out here; the root cast above runs first, so a
    // non-CoordinatorLayout root fails with ClassCastException before any search.
    missingId: {
      id = R.id.screenshot_title;
      TextView screenshotTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenshotTitle == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new ContentCloudBinding((CoordinatorLayout) rootView,
          contentCoordinatorLayoutCloudScreen, screenshotTitle, videoTitle);
    }
    // id holds whichever title lookup failed last, for example video_title when the screenshot
    // title was found but the video title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
