/*
 * Wraps the inflated view_button_white_gradient_layout, giving typed access to its one
 * NeumorphButton and to the RelativeLayout root, which appears both through getRoot and as
 * buttonWrapper. Both inflate overloads end in bind, which looks up the button and casts the root.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

import soup.neumorphism.NeumorphButton;

public final class ViewButtonWhiteGradientLayoutBinding implements ViewBinding {
  /**
   * Shares its object with buttonWrapper, as bind passes the root for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NeumorphButton button;

  @NonNull
  public final RelativeLayout buttonWrapper;

  private ViewButtonWhiteGradientLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NeumorphButton button, @NonNull RelativeLayout buttonWrapper) {
    this.rootView = rootView;
    this.button = button;
    this.buttonWrapper = buttonWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonWhiteGradientLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonWhiteGradientLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout params only. Adding the view is done next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_button_white_gradient_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonWhiteGradientLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.button;
      NeumorphButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // No lookup is needed for the wrapper, so the button is the single child whose absence can
      // throw below.
      RelativeLayout buttonWrapper = (RelativeLayout) rootView;

      return new ViewButtonWhiteGradientLayoutBinding((RelativeLayout) rootView, button,
          buttonWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
