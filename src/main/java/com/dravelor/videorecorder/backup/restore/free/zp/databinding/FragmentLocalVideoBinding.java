/*
 * Inflates or wraps the local video layout and exposes its root ConstraintLayout, a second
 * reference to that same root, and six child views found by id. Both inflate overloads end in
 * bind, which either returns a binding whose fields are all non-null or throws naming the first id
 * it could not find. Fields are assigned once in the private constructor and stay fixed for the
 * life of the binding.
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

public final class FragmentLocalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentCoordinatorLayout;

  @NonNull
  public final ImageView emptyPlaceholder;

  @NonNull
  public final RelativeLayout emptyVideosLayout;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final VideoRecyclerView rvLocalVideo;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout searchbar;

  private FragmentLocalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentCoordinatorLayout, @NonNull ImageView emptyPlaceholder,
      @NonNull RelativeLayout emptyVideosLayout, @NonNull EditText etSearchText,
      @NonNull VideoRecyclerView rvLocalVideo, @NonNull ImageView searchImage,
      @NonNull LinearLayout searchbar) {
    this.rootView = rootView;
    this.contentCoordinatorLayout = contentCoordinatorLayout;
    this.emptyPlaceholder = emptyPlaceholder;
    this.emptyVideosLayout = emptyVideosLayout;
    this.etSearchText = etSearchText;
    this.rvLocalVideo = rvLocalVideo;
    this.searchImage = searchImage;
    this.searchbar = searchbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can build the root's layout params for that parent; false
    // leaves attaching to the addView below, so the view joins the parent only when asked and only
    // once.
    View root = inflater.inflate(R.layout.fragment_local_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself stands in for contentCoordinatorLayout, so there is no lookup or
      // missing-id check for it; a root that is not a ConstraintLayout throws ClassCastException
      // here, before any child is searched.
      ConstraintLayout contentCoordinatorLayout = (ConstraintLayout) rootView;

      // From here each lookup searches below rootView and the block stops at the first miss; for
      // example, a layout lacking both et_search_text and searchbar reports only et_search_text.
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

      id = R.id.rv_local_video;
      VideoRecyclerView rvLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalVideo == null) {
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

      // The first two arguments are the same cast object, so getRoot() and
      // contentCoordinatorLayout return one view.
      return new FragmentLocalVideoBinding((ConstraintLayout) rootView, contentCoordinatorLayout,
          emptyPlaceholder, emptyVideosLayout, etSearchText, rvLocalVideo, searchImage, searchbar);
    }
    // Reached only after a break; getResourceName gives the readable package:type/entry name of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
