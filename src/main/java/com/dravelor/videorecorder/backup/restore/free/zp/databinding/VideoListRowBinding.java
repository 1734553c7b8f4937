/*
 * Wraps the inflated video_list_row layout and holds typed references to its seven named children,
 * including a card, an upload button, an options icon and a linear progress indicator, so callers
 * can update them without ID searches. The inflate overloads inflate the layout and forward the
 * root to bind. bind finds every child in a fixed order and builds the instance through the
 * private constructor. The root has no named field of its own; it is reachable only through
 * getRoot and must be a RelativeLayout.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class VideoListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCloudUpload;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView optionsDots;

  @NonNull
  public final LinearProgressIndicator pbVideoItem;

  @NonNull
  public final TextView title;

  private VideoListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCloudUpload, @NonNull MaterialCardView card,
      @NonNull TextView duration, @NonNull ImageView image, @NonNull ImageView optionsDots,
      @NonNull LinearProgressIndicator pbVideoItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCloudUpload = btnCloudUpload;
    this.card = card;
    this.duration = duration;
    this.image = image;
    this.optionsDots = optionsDots;
    this.pbVideoItem = pbVideoItem;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so pass the parent through
    // the other overload when its params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the view is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.video_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the first one checked is
      // named in the exception. For example, with both image and title missing, the message
      // reports image.
      id = R.id.btn_cloud_upload;
      ImageView btnCloudUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudUpload == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.options_dots;
      ImageView optionsDots = ViewBindings.findChildViewById(rootView, id);
      if (optionsDots == null) {
        break missingId;
      }

      id = R.id.pb_video_item;
      LinearProgressIndicator pbVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VideoListRowBinding((RelativeLayout) rootView, btnCloudUpload, card, duration,
          image, optionsDots, pbVideoItem, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
