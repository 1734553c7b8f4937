/*
 * Wraps the inflated view_button_drawbale_orange_gradient_layout and exposes its button card,
 * icon, text and an inner ConstraintLayout as typed fields. The inflate overloads inflate the
 * layout and pass the root to bind, which checks each child in turn and then calls the private
 * constructor. The root must be a RelativeLayout, since it is cast to one and also stored as
 * buttonWrapper.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

import soup.neumorphism.NeumorphCardView;

public final class ViewButtonDrawbaleOrangeGradientLayoutBinding implements ViewBinding {
  /**
   * The same object as buttonWrapper; both come from the one root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NeumorphCardView button;

  @NonNull
  public final RelativeLayout buttonWrapper;

  @NonNull
  public final ImageView ivDrawable;

  @NonNull
  public final ConstraintLayout p1;

  @NonNull
  public final TextView tvText;

  private ViewButtonDrawbaleOrangeGradientLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NeumorphCardView button, @NonNull RelativeLayout buttonWrapper,
      @NonNull ImageView ivDrawable, @NonNull ConstraintLayout p1, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.button = button;
    this.buttonWrapper = buttonWrapper;
    this.ivDrawable = ivDrawable;
    this.p1 = p1;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonDrawbaleOrangeGradientLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonDrawbaleOrangeGradientLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is fixed at false so the parent only supplies layout params. Attaching,
    // when requested, happens in the next step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_button_drawbale_orange_gradient_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonDrawbaleOrangeGradientLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.button;
      NeumorphCardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it sits between the button and icon checks
      // without setting id. A missing iv_drawable is still reported correctly, because id is
      // reassigned before that search.
      RelativeLayout buttonWrapper = (RelativeLayout) rootView;

      id = R.id.iv_drawable;
      ImageView ivDrawable = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawable == null) {
        break missingId;
      }

      id = R.id.p1;
      ConstraintLayout p1 = ViewBindings.findChildViewById(rootView, id);
      if (p1 == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewButtonDrawbaleOrangeGradientLayoutBinding((RelativeLayout) rootView, button,
          buttonWrapper, ivDrawable, p1, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
