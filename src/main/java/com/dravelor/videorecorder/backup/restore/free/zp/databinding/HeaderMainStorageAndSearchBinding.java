/*
 * Gives typed access to the views of the header_main_storage_and_search layout, whose root is a
 * RelativeLayout. Its views are storage text and a progress bar, a search image and bar, a title,
 * and two nested layouts. inflate creates the tree, then bind resolves nine children by ID in a
 * fixed order. bind fails fast with a NullPointerException naming the first absent ID. No child is
 * wrapped in another binding type; each field is a plain view.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class HeaderMainStorageAndSearchBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, so getRoot returns that type instead of a ConstraintLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView freeSpace;

  @NonNull
  public final TextView occupiedSpace;

  /**
   * A ProgressBar. Its range and progress are whatever the layout and callers set; the binding
   * only hands out the reference.
   */
  @NonNull
  public final ProgressBar pbCloudStorageIndicator;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout searchbar;

  @NonNull
  public final TextView storageIndicationTv;

  @NonNull
  public final LinearLayout storageShowLayout;

  /**
   * Another RelativeLayout inside the root. It is found by its own ID and is never the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout storageViewWrapperJunior;

  @NonNull
  public final TextView title;

  /**
   * Private, taking all nine children already checked non-null, so callers never get a partly
   * filled binding.
   */
  private HeaderMainStorageAndSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView freeSpace, @NonNull TextView occupiedSpace,
      @NonNull ProgressBar pbCloudStorageIndicator, @NonNull ImageView searchImage,
      @NonNull LinearLayout searchbar, @NonNull TextView storageIndicationTv,
      @NonNull LinearLayout storageShowLayout, @NonNull RelativeLayout storageViewWrapperJunior,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.freeSpace = freeSpace;
    this.occupiedSpace = occupiedSpace;
    this.pbCloudStorageIndicator = pbCloudStorageIndicator;
    this.searchImage = searchImage;
    this.searchbar = searchbar;
    this.storageIndicationTv = storageIndicationTv;
    this.storageShowLayout = storageShowLayout;
    this.storageViewWrapperJunior = storageViewWrapperJunior;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMainStorageAndSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMainStorageAndSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the addView call below. Inflating with attach false makes the
    // returned view the header root, which bind needs. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.header_main_storage_and_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMainStorageAndSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so on an early exit id names the failed child and later lookups
    // are skipped. With nine checks, only the first missing view, counting from freeSpace to
    // title, appears in the message.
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

      // The view type in each lookup must match the layout. findChildViewById returns whatever
      // type the assignment asks for, so a mismatch shows up as ClassCastException here rather
      // than as null.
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

      id = R.id.storage_view_wrapper_junior;
      RelativeLayout storageViewWrapperJunior = ViewBindings.findChildViewById(rootView, id);
      if (storageViewWrapperJunior == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException if bind is given another
      // view type.
      return new HeaderMainStorageAndSearchBinding((RelativeLayout) rootView, freeSpace,
          occupiedSpace, pbCloudStorageIndicator, searchImage, searchbar, storageIndicationTv,
          storageShowLayout, storageViewWrapperJunior, title);
    }
    // Reports the resource name of the first missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
