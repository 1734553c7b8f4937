/*
 * Binds the three required children of the activity_package layout, a button, a circular progress
 * indicator and a text view, under a ConstraintLayout root. Callers either inflate the layout or
 * pass an existing tree. bind looks up each id in that order and either returns a binding whose
 * fields are all non-null or throws with the first missing id.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class ActivityPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPackageDetails;

  @NonNull
  public final CircularProgressIndicator pbLoading;

  @NonNull
  public final TextView tvPackageDetail;

  private ActivityPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPackageDetails, @NonNull CircularProgressIndicator pbLoading,
      @NonNull TextView tvPackageDetail) {
    this.rootView = rootView;
    this.btnPackageDetails = btnPackageDetails;
    this.pbLoading = pbLoading;
    this.tvPackageDetail = tvPackageDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated layout root. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_package_details;
      Button btnPackageDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageDetails == null) {
        break missingId;
      }

      // Each id is stored before its lookup so the failure branch can report it; if both
      // pb_loading and tv_package_detail are absent, only pb_loading is named.
      id = R.id.pb_loading;
      CircularProgressIndicator pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_package_detail;
      TextView tvPackageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDetail == null) {
        break missingId;
      }

      return new ActivityPackageBinding((ConstraintLayout) rootView, btnPackageDetails, pbLoading,
          tvPackageDetail);
    }
    // getResourceName yields the full resource name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
