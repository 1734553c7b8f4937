/*
 * Gives typed access to the views of the fragment_profile layout, so callers look each one up only
 * once. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child in a fixed order, then either returns a filled instance or throws naming the
 * first ID it could not find. Two children, layoutBtnProfileNext and pbLoadingLogin, are wrapped
 * in their own binding types through those types' bind methods. Instances keep nothing beyond
 * these final references.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final CircleImageView ivProfile;

  /**
   * This is a binding for an included layout, not a plain view. Its views are reached through its
   * own fields, and its top view through its getRoot.
   */
  @NonNull
  public final ViewButtonOrangeGradientLayoutBinding layoutBtnProfileNext;

  @NonNull
  public final RelativeLayout layoutPhoneNumber;

  /**
   * A LoaderWrapperBinding, whose own pbLoadingLogin field is the same view as its root.
   */
  @NonNull
  public final LoaderWrapperBinding pbLoadingLogin;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so an instance can only come from bind, after every argument has been found non-null.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUsername, @NonNull CircleImageView ivProfile,
      @NonNull ViewButtonOrangeGradientLayoutBinding layoutBtnProfileNext,
      @NonNull RelativeLayout layoutPhoneNumber, @NonNull LoaderWrapperBinding pbLoadingLogin,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.ivProfile = ivProfile;
    this.layoutBtnProfileNext = layoutBtnProfileNext;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.pbLoadingLogin = pbLoadingLogin;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so inflate returns the layout root
    // rather than the parent, while the parent still supplies layout params. The root is then
    // added by hand. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to one shared error path. id always
    // holds the last ID tried, so the message names the first missing view in this order. For
    // example, if et_username is found but iv_profile is not, iv_profile is reported.
    missingId: {
      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layout_btn_profile_next;
      View layoutBtnProfileNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnProfileNext == null) {
        break missingId;
      }
      // The included layout is wrapped only after its null check, so its bind always receives a
      // non-null view.
      ViewButtonOrangeGradientLayoutBinding binding_layoutBtnProfileNext = ViewButtonOrangeGradientLayoutBinding.bind(layoutBtnProfileNext);

      id = R.id.layout_phone_number;
      RelativeLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.pbLoadingLogin;
      View pbLoadingLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingLogin == null) {
        break missingId;
      }
      LoaderWrapperBinding binding_pbLoadingLogin = LoaderWrapperBinding.bind(pbLoadingLogin);

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, etUsername, ivProfile,
          binding_layoutBtnProfileNext, layoutPhoneNumber, binding_pbLoadingLogin, tvError);
    }
    // getResourceName turns the integer ID into its full resource name, so the message can be read
    // without looking up raw numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
