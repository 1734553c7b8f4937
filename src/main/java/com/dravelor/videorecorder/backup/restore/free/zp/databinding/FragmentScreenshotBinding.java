/*
 * Gives typed access to the views of the fragment_screenshot layout. It pairs two ImageButtons
 * with two TextViews, alongside a button row and a fragment container. The inflate overloads
 * produce the view tree and delegate to bind. bind looks up six children in order and throws on
 * the first that is absent. Unlike the screen recording binding, the buttons here are plain views
 * rather than wrapped included layouts.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class FragmentScreenshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageButton, so the layout must declare this ID on an ImageButton. Otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnCloudScreenshots;

  @NonNull
  public final ImageButton btnLocalScreenshots;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final FragmentContainerView screenshotFragmentContainer;

  /**
   * The label paired with the cloud button. It is a separate view, so its text is set apart from
   * the button.
   */
  @NonNull
  public final TextView tvCloudBtn;

  @NonNull
  public final TextView tvLocalBtn;

  /**
   * Called only by bind with six non-null children.
   */
  private FragmentScreenshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloudScreenshots, @NonNull ImageButton btnLocalScreenshots,
      @NonNull LinearLayout layoutBtn, @NonNull FragmentContainerView screenshotFragmentContainer,
      @NonNull TextView tvCloudBtn, @NonNull TextView tvLocalBtn) {
    this.rootView = rootView;
    this.btnCloudScreenshots = btnCloudScreenshots;
    this.btnLocalScreenshots = btnLocalScreenshots;
    this.layoutBtn = layoutBtn;
    this.screenshotFragmentContainer = screenshotFragmentContainer;
    this.tvCloudBtn = tvCloudBtn;
    this.tvLocalBtn = tvLocalBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Adding to it is a separate step, so the
    // method returns the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenshotBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for any missing child. Because id is overwritten
    // before each lookup, the error names the earliest missing view in this order. For example, a
    // missing tv_cloud_btn is reported even if tv_local_btn is also missing.
    missingId: {
      id = R.id.btn_cloud_screenshots;
      ImageButton btnCloudScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudScreenshots == null) {
        break missingId;
      }

      id = R.id.btn_local_screenshots;
      ImageButton btnLocalScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalScreenshots == null) {
        break missingId;
      }

      // The same ID name, layout_btn, is looked up in the screen recording binding, but each
      // search runs only inside its own root.
      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.screenshot_fragment_container;
      FragmentContainerView screenshotFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenshotFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_cloud_btn;
      TextView tvCloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudBtn == null) {
        break missingId;
      }

      id = R.id.tv_local_btn;
      TextView tvLocalBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentScreenshotBinding((ConstraintLayout) rootView, btnCloudScreenshots,
          btnLocalScreenshots, layoutBtn, screenshotFragmentContainer, tvCloudBtn, tvLocalBtn);
    }
    // Converts the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
