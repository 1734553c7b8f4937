/*
 * Binds the edit content layout, which exposes nothing but its CoordinatorLayout root, available
 * through getRoot and again as contentCoordinatorLayoutEditScreen. inflate builds the tree from
 * R.layout.content_edit and passes it to bind. bind has no children to look up, so it only checks
 * for null and casts.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class ContentEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentCoordinatorLayoutEditScreen;

  private ContentEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinatorLayoutEditScreen) {
    this.rootView = rootView;
    this.contentCoordinatorLayoutEditScreen = contentCoordinatorLayoutEditScreen;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the next branch calls addView on
    // it.
    View root = inflater.inflate(R.layout.content_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditBinding bind(@NonNull View rootView) {
    // Here null is rejected explicitly, since no child lookup exists that would fail first; a
    // non-null root of the wrong type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout contentCoordinatorLayoutEditScreen = (CoordinatorLayout) rootView;

    return new ContentEditBinding((CoordinatorLayout) rootView,
        contentCoordinatorLayoutEditScreen);
  }
}
