/*
 * Wraps the countdown text layout, whose only view is an AppCompatTextView root, so the binding
 * holds no child fields and getRoot is its whole use. inflate builds the view from
 * R.layout.countdown_textview and passes it to bind, which checks for null and casts.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class CountdownTextviewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private CountdownTextviewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.countdown_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownTextviewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because no child lookup could fail first; a non-null view of
    // another class fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CountdownTextviewBinding((AppCompatTextView) rootView);
  }
}
