/*
 * Wraps the inflated storage_indicator_layout view tree and holds direct references to its named
 * children, so callers read fields instead of searching by ID. Either inflate overload inflates
 * the layout and passes the root to bind. bind can also be called on a root inflated elsewhere. It
 * looks up each required child in a fixed order and builds the instance through the private
 * constructor. The root must be a RelativeLayout, because it is cast to one and reused as
 * storageViewWrapper. Any absent child makes bind throw, so a returned instance has every field
 * set.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class StorageIndicatorLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as storageViewWrapper, since bind passes the one root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView freeSpace;

  @NonNull
  public final TextView occupiedSpace;

  @NonNull
  public final ProgressBar pbCloudStorageIndicator;

  @NonNull
  public final TextView storageIndicationTv;

  @NonNull
  public final LinearLayout storageShowLayout;

  @NonNull
  public final RelativeLayout storageViewWrapper;

  @NonNull
  public final TextView title;

  private StorageIndicatorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView freeSpace, @NonNull TextView occupiedSpace,
      @NonNull ProgressBar pbCloudStorageIndicator, @NonNull TextView storageIndicationTv,
      @NonNull LinearLayout storageShowLayout, @NonNull RelativeLayout storageViewWrapper,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.freeSpace = freeSpace;
    this.occupiedSpace = occupiedSpace;
    this.pbCloudStorageIndicator = pbCloudStorageIndicator;
    this.storageIndicationTv = storageIndicationTv;
    this.storageShowLayout = storageShowLayout;
    this.storageViewWrapper = storageViewWrapper;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so use the
    // three-argument form when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is fixed at false here and done by hand below, so the parent only supplies layout
    // params and the view is never added twice.
    View root = inflater.inflate(R.layout.storage_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageIndicatorLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.freeSpace;
      TextView freeSpace = ViewBindings.findChildViewById(rootView, id);
      if (freeSpace == null) {
        break missingId;
      }

      id = R.id.occupiedSpace;
      TextView occupiedSpace = ViewBindings.findChildViewById(rootView, id);
      if (occupiedSpace == null) {
        break missingId;
      }

      id = R.id.pb_cloud_storage_indicator;
      ProgressBar pbCloudStorageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbCloudStorageIndicator == null) {
        break missingId;
      }

      id = R.id.storageIndicationTv;
      TextView storageIndicationTv = ViewBindings.findChildViewById(rootView, id);
      if (storageIndicationTv == null) {
        break missingId;
      }

      id = R.id.storage_show_layout;
      LinearLayout storageShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (storageShowLayout == null) {
        break missingId;
      }

      // The wrapper is the root itself, so it needs no lookup and can never be the reported
      // missing ID. A root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout storageViewWrapper = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StorageIndicatorLayoutBinding((RelativeLayout) rootView, freeSpace, occupiedSpace,
          pbCloudStorageIndicator, storageIndicationTv, storageShowLayout, storageViewWrapper,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
