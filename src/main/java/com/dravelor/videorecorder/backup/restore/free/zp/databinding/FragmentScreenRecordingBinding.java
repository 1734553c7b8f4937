/*
 * Gives typed access to the views of the fragment_screen_recording layout. inflate builds the tree
 * and bind fills the fields. bind checks four children in order and stops at the first that is
 * missing. The two button children are the same included layout type, each wrapped in its own
 * binding instance, so changing one never touches the other.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class FragmentScreenRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCloudVideos and btnLocalVideos share a type but are separate instances, each bound to a
   * different included view.
   */
  @NonNull
  public final ViewButtonWhiteGradientLayoutBinding btnCloudVideos;

  @NonNull
  public final ViewButtonWhiteGradientLayoutBinding btnLocalVideos;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * A container for child fragments. The binding only holds the view; fragment transactions target
   * it elsewhere.
   */
  @NonNull
  public final FragmentContainerView videoFragmentContainer;

  /**
   * Reachable only from bind, so no field can be null.
   */
  private FragmentScreenRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewButtonWhiteGradientLayoutBinding btnCloudVideos,
      @NonNull ViewButtonWhiteGradientLayoutBinding btnLocalVideos,
      @NonNull LinearLayout layoutBtn, @NonNull FragmentContainerView videoFragmentContainer) {
    this.rootView = rootView;
    this.btnCloudVideos = btnCloudVideos;
    this.btnLocalVideos = btnLocalVideos;
    this.layoutBtn = layoutBtn;
    this.videoFragmentContainer = videoFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout's own root, which bind expects.
    // Attaching, if asked, happens just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_screen_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenRecordingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left early it still holds the ID that
    // failed. Later children are then not checked.
    missingId: {
      id = R.id.btn_cloud_videos;
      View btnCloudVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudVideos == null) {
        break missingId;
      }
      // Wrapped right after its check, before the remaining lookups run.
      ViewButtonWhiteGradientLayoutBinding binding_btnCloudVideos = ViewButtonWhiteGradientLayoutBinding.bind(btnCloudVideos);

      id = R.id.btn_local_videos;
      View btnLocalVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalVideos == null) {
        break missingId;
      }
      ViewButtonWhiteGradientLayoutBinding binding_btnLocalVideos = ViewButtonWhiteGradientLayoutBinding.bind(btnLocalVideos);

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.video_fragment_container;
      FragmentContainerView videoFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoFragmentContainer == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if bind is given a view
      // of another type.
      return new FragmentScreenRecordingBinding((ConstraintLayout) rootView, binding_btnCloudVideos,
          binding_btnLocalVideos, layoutBtn, videoFragmentContainer);
    }
    // The exception text carries the resource name of the first missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
