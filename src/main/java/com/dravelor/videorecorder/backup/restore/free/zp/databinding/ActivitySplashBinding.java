/*
 * Builds a typed holder for the splash screen layout: a ConstraintLayout root, two text views, an
 * ad container frame, and two nested bindings for included layouts. Callers either use inflate,
 * which creates the tree from R.layout.activity_splash and hands it to bind, or call bind on a
 * tree they already hold. bind resolves every required child once, in a fixed order. It throws a
 * NullPointerException naming the first absent id, so a returned instance has all fields set.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a raw view: bind finds the included view and binds it before
   * moving on to the next lookup.
   */
  @NonNull
  public final ViewButtonOrangeGradientLayoutBinding layoutBtnSplashNext;

  @NonNull
  public final FrameLayout nativeadmob;

  @NonNull
  public final LoaderWrapperBinding pbAddLoading;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtVersion;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewButtonOrangeGradientLayoutBinding layoutBtnSplashNext,
      @NonNull FrameLayout nativeadmob, @NonNull LoaderWrapperBinding pbAddLoading,
      @NonNull TextView txtPrivacy, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.layoutBtnSplashNext = layoutBtnSplashNext;
    this.nativeadmob = nativeadmob;
    this.pbAddLoading = pbAddLoading;
    this.txtPrivacy = txtPrivacy;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it,
    // while attaching is left to the branch below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, and
    // the code after the block turns that id into a name. Reaching the return means all five
    // lookups succeeded.
    missingId: {
      id = R.id.layout_btn_splash_next;
      View layoutBtnSplashNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSplashNext == null) {
        break missingId;
      }
      ViewButtonOrangeGradientLayoutBinding binding_layoutBtnSplashNext = ViewButtonOrangeGradientLayoutBinding.bind(layoutBtnSplashNext);

      id = R.id.nativeadmob;
      FrameLayout nativeadmob = ViewBindings.findChildViewById(rootView, id);
      if (nativeadmob == null) {
        break missingId;
      }

      id = R.id.pbAddLoading;
      View pbAddLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAddLoading == null) {
        break missingId;
      }
      LoaderWrapperBinding binding_pbAddLoading = LoaderWrapperBinding.bind(pbAddLoading);

      id = R.id.txtPrivacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, binding_layoutBtnSplashNext,
          nativeadmob, binding_pbAddLoading, txtPrivacy, txtVersion);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
