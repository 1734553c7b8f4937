/*
 * Inflates or wraps the login layout and exposes its root ConstraintLayout, a second reference to
 * that root, six plain child views and two included layouts wrapped in their own binding classes.
 * bind searches for each required child by id, passes the views of included layouts to
 * ViewButtonOrangeGradientLayoutBinding.bind and LoaderWrapperBinding.bind, and throws naming the
 * first id it cannot find. Both inflate overloads end in bind, and every field is set once in the
 * private constructor.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  /**
   * Same object as rootView; bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final ImageView ivOnboardingLogo;

  /**
   * Built from the view found under layout_btn_login, so the included button's inner views are
   * reached through this binding.
   */
  @NonNull
  public final ViewButtonOrangeGradientLayoutBinding layoutBtnLogin;

  @NonNull
  public final RelativeLayout layoutPhoneNumber;

  @NonNull
  public final TextView message;

  /**
   * Built from the view found under pbLoadingLogin and wrapped the same way as layoutBtnLogin.
   */
  @NonNull
  public final LoaderWrapperBinding pbLoadingLogin;

  @NonNull
  public final TextView tvError;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull ConstraintLayout container,
      @NonNull EditText etPhoneNo, @NonNull ImageView ivOnboardingLogo,
      @NonNull ViewButtonOrangeGradientLayoutBinding layoutBtnLogin,
      @NonNull RelativeLayout layoutPhoneNumber, @NonNull TextView message,
      @NonNull LoaderWrapperBinding pbLoadingLogin, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.container = container;
    this.etPhoneNo = etPhoneNo;
    this.ivOnboardingLogo = ivOnboardingLogo;
    this.layoutBtnLogin = layoutBtnLogin;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.message = message;
    this.pbLoadingLogin = pbLoadingLogin;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false keeps the inflater from attaching, so the
    // addView below attaches the root only when asked and only once.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run top to bottom and the first miss ends the block; if ccp and tv_error are both
    // absent, ccp is the name reported.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      // container is the root cast, so it has no missing-id check; a root that is not a
      // ConstraintLayout throws ClassCastException here, after ccp has already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.et_phone_no;
      EditText etPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.iv_onboarding_logo;
      ImageView ivOnboardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingLogo == null) {
        break missingId;
      }

      id = R.id.layout_btn_login;
      // Looked up as a plain View because the id marks an included layout; the null check runs
      // first, so the nested bind is never handed null.
      View layoutBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnLogin == null) {
        break missingId;
      }
      ViewButtonOrangeGradientLayoutBinding binding_layoutBtnLogin = ViewButtonOrangeGradientLayoutBinding.bind(layoutBtnLogin);

      id = R.id.layout_phone_number;
      RelativeLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pbLoadingLogin;
      View pbLoadingLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingLogin == null) {
        break missingId;
      }
      // Same pattern as the button: find the included view, check it, then wrap it in its own
      // binding before moving on.
      LoaderWrapperBinding binding_pbLoadingLogin = LoaderWrapperBinding.bind(pbLoadingLogin);

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // rootView and container are one object passed twice; the two included views go in as their
      // bindings, not as raw views.
      return new FragmentLoginBinding((ConstraintLayout) rootView, ccp, container, etPhoneNo,
          ivOnboardingLogo, binding_layoutBtnLogin, layoutPhoneNumber, message, binding_pbLoadingLogin,
          tvError);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
