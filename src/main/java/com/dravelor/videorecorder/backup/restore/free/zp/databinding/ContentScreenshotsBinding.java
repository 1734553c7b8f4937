/*
 * Gives typed access to the screenshots content layout, with the same structure as the main
 * content binding. It holds buttons for cloud and local screenshots, two VideoRecyclerView lists,
 * an empty-state layout with a placeholder image, and a button row. Its CoordinatorLayout root is
 * exposed both through getRoot and as contentCoordinatorLayoutScreenshots. inflate builds the tree
 * from R.layout.content_screenshots and passes it to bind. bind finds each child in a fixed order
 * and throws a NullPointerException naming the first missing id, so a returned instance has all
 * fields set.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;
import com.dravelor.videorecorder.backup.restore.free.zp.common.views.VideoRecyclerView;

public final class ContentScreenshotsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnCloudScreenshots;

  @NonNull
  public final Button btnLocalScreenshots;

  /**
   * Same object as rootView; bind gets it by cast, not by lookup.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinatorLayoutScreenshots;

  /**
   * Uses the same id name as a view in the main content layout. The lookup only searches inside
   * this rootView, so only the copy within this tree is found.
   */
  @NonNull
  public final ImageView emptyPlaceholder;

  @NonNull
  public final RelativeLayout emptyScreenshotLayout;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * The screenshot lists use the VideoRecyclerView class; a view of another class under these ids
   * throws ClassCastException in bind.
   */
  @NonNull
  public final VideoRecyclerView recyclerViewCloudScreenshots;

  @NonNull
  public final VideoRecyclerView recyclerViewLocalScreenshots;

  private ContentScreenshotsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnCloudScreenshots, @NonNull Button btnLocalScreenshots,
      @NonNull CoordinatorLayout contentCoordinatorLayoutScreenshots,
      @NonNull ImageView emptyPlaceholder, @NonNull RelativeLayout emptyScreenshotLayout,
      @NonNull LinearLayout layoutBtn, @NonNull VideoRecyclerView recyclerViewCloudScreenshots,
      @NonNull VideoRecyclerView recyclerViewLocalScreenshots) {
    this.rootView = rootView;
    this.btnCloudScreenshots = btnCloudScreenshots;
    this.btnLocalScreenshots = btnLocalScreenshots;
    this.contentCoordinatorLayoutScreenshots = contentCoordinatorLayoutScreenshots;
    this.emptyPlaceholder = emptyPlaceholder;
    this.emptyScreenshotLayout = emptyScreenshotLayout;
    this.layoutBtn = layoutBtn;
    this.recyclerViewCloudScreenshots = recyclerViewCloudScreenshots;
    this.recyclerViewLocalScreenshots = recyclerViewLocalScreenshots;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params while the branch below does the
    // attaching. That branch calls addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_screenshots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentScreenshotsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first miss. For example, with both
    // empty_screenshot_layout and recycler_view_local_screenshots absent, only
    // empty_screenshot_layout is named.
    missingId: {
      id = R.id.btn_cloud_screenshots;
      Button btnCloudScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudScreenshots == null) {
        break missingId;
      }

      id = R.id.btn_local_screenshots;
      Button btnLocalScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalScreenshots == null) {
        break missingId;
      }

      // Taken from the root by cast, after the two button lookups. A root of another class throws
      // ClassCastException only once both buttons were found.
      CoordinatorLayout contentCoordinatorLayoutScreenshots = (CoordinatorLayout) rootView;

      id = R.id.empty_placeholder;
      ImageView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.empty_screenshot_layout;
      RelativeLayout emptyScreenshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyScreenshotLayout == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_cloud_screenshots;
      VideoRecyclerView recyclerViewCloudScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCloudScreenshots == null) {
        break missingId;
      }

      id = R.id.recycler_view_local_screenshots;
      VideoRecyclerView recyclerViewLocalScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocalScreenshots == null) {
        break missingId;
      }

      // rootView and contentCoordinatorLayoutScreenshots are passed the same object, keeping
      // getRoot and the named field identical.
      return new ContentScreenshotsBinding((CoordinatorLayout) rootView, btnCloudScreenshots,
          btnLocalScreenshots, contentCoordinatorLayoutScreenshots, emptyPlaceholder,
          emptyScreenshotLayout, layoutBtn, recyclerViewCloudScreenshots,
          recyclerViewLocalScreenshots);
    }
    // id still holds the failed lookup; getResourceName gives its package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
