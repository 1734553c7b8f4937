/*
 * Wraps the loader_wrapper_agreement layout, whose only field is its own RelativeLayout root. The
 * inflate overloads build the view and pass it to bind. bind does no child lookup; it only checks
 * for null and casts.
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

public final class LoaderWrapperAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed again under this name.
   */
  @NonNull
  public final RelativeLayout pbLoadingLogin;

  private LoaderWrapperAgreementBinding(@NonNull RelativeLayout rootView,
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
  public static LoaderWrapperAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderWrapperAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the RelativeLayout root comes back, then adds it to parent if asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.loader_wrapper_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderWrapperAgreementBinding bind(@NonNull View rootView) {
    // Checked explicitly because the NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as this view. A root of another type throws ClassCastException here.
    RelativeLayout pbLoadingLogin = (RelativeLayout) rootView;

    return new LoaderWrapperAgreementBinding((RelativeLayout) rootView, pbLoadingLogin);
  }
}
