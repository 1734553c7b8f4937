/*
 * Gives typed access to the main content layout under a CoordinatorLayout root, which is also
 * exposed as contentCoordinatorLayout. It holds buttons for cloud and local videos, two
 * VideoRecyclerView lists, an empty-state layout with its placeholder image, and a button row.
 * inflate builds the tree from R.layout.content_main and hands it to bind. bind resolves each
 * child in a fixed order and throws a NullPointerException naming the first id it cannot find. A
 * returned instance therefore has every field non-null, and each of those views lies inside the
 * tree that getRoot returns.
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

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnCloudVideos;

  @NonNull
  public final Button btnLocalVideos;

  /**
   * Same object as rootView, obtained in bind by casting the root rather than by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinatorLayout;

  @NonNull
  public final ImageView emptyPlaceholder;

  @NonNull
  public final RelativeLayout emptyVideosLayout;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * Typed as the app's VideoRecyclerView; a view of another class under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final VideoRecyclerView recyclerViewCloudVideo;

  @NonNull
  public final VideoRecyclerView recyclerViewLocalVideo;

  private ContentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnCloudVideos,
      @NonNull Button btnLocalVideos, @NonNull CoordinatorLayout contentCoordinatorLayout,
      @NonNull ImageView emptyPlaceholder, @NonNull RelativeLayout emptyVideosLayout,
      @NonNull LinearLayout layoutBtn, @NonNull VideoRecyclerView recyclerViewCloudVideo,
      @NonNull VideoRecyclerView recyclerViewLocalVideo) {
    this.rootView = rootView;
    this.btnCloudVideos = btnCloudVideos;
    this.btnLocalVideos = btnLocalVideos;
    this.contentCoordinatorLayout = contentCoordinatorLayout;
    this.emptyPlaceholder = emptyPlaceholder;
    this.emptyVideosLayout = emptyVideosLayout;
    this.layoutBtn = layoutBtn;
    this.recyclerViewCloudVideo = recyclerViewCloudVideo;
    this.recyclerViewLocalVideo = recyclerViewLocalVideo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the branch below attaches, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this block with id set to that view's id; code
    // after the block reports it. Reaching the return means all seven lookups succeeded.
    missingId: {
      id = R.id.btn_cloud_videos;
      Button btnCloudVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudVideos == null) {
        break missingId;
      }

      id = R.id.btn_local_videos;
      Button btnLocalVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalVideos == null) {
        break missingId;
      }

      // The root is cast here, between the lookups. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException only after both button lookups have passed.
      CoordinatorLayout contentCoordinatorLayout = (CoordinatorLayout) rootView;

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

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_cloud_video;
      VideoRecyclerView recyclerViewCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCloudVideo == null) {
        break missingId;
      }

      id = R.id.recycler_view_local_video;
      VideoRecyclerView recyclerViewLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocalVideo == null) {
        break missingId;
      }

      // Both rootView and contentCoordinatorLayout are passed the same object, so the root field
      // and the named field stay identical.
      return new ContentMainBinding((CoordinatorLayout) rootView, btnCloudVideos, btnLocalVideos,
          contentCoordinatorLayout, emptyPlaceholder, emptyVideosLayout, layoutBtn,
          recyclerViewCloudVideo, recyclerViewLocalVideo);
    }
    // Converts the failing id to its package:type/name form. For example, a missing local video
    // list is reported by its resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
