/*
 * Wraps the loader_wrapper layout, whose root RelativeLayout is its only view.
 * FragmentProfileBinding builds one of these for its pbLoadingLogin child. inflate creates the
 * view, and bind checks for null and casts.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class LoaderWrapperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; both names reach one view.
   */
  @NonNull
  public final RelativeLayout pbLoadingLogin;

  private LoaderWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout pbLoadingLogin) {
    this.rootView = rootView;
    this.pbLoadingLogin = pbLoadingLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is returned, then adds it to parent only when attachToParent
    // is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.loader_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderWrapperBinding bind(@NonNull View rootView) {
    // An explicit check, since the NonNull annotation does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast and reused as this field. A view that is not a RelativeLayout throws
    // ClassCastException.
    RelativeLayout pbLoadingLogin = (RelativeLayout) rootView;

    return new LoaderWrapperBinding((RelativeLayout) rootView, pbLoadingLogin);
  }
}
