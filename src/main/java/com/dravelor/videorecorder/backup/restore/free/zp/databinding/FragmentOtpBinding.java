/*
 * Inflates or wraps the one-time-code layout and exposes its root ConstraintLayout, a second
 * reference to that root named ticker, six plain child views including a custom OtpEditText, and
 * two included layouts held as their own bindings. bind looks up each required child below the
 * root, wraps the verify button and the loader through their binding classes, and throws naming
 * the first id it cannot find. Both inflate overloads end in bind, and fields are fixed once the
 * private constructor runs.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;
import com.dravelor.videorecorder.backup.restore.free.zp.ui.login.custom_view.OtpEditText;

public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view found under button_verify_otp, so the button's inner views are reached
   * through this binding.
   */
  @NonNull
  public final ViewButtonOrangeGradientLayoutBinding buttonVerifyOtp;

  @NonNull
  public final ImageView imageViewOtpAuth;

  @NonNull
  public final OtpEditText otpEditText;

  @NonNull
  public final LoaderWrapperBinding pbLoadingLogin;

  @NonNull
  public final TextView textViewSubtitleOtpAuth;

  @NonNull
  public final TextView textViewTicker;

  @NonNull
  public final TextView textViewTitleOtpAuth;

  /**
   * Not a child container: bind fills it from the root cast, so it is the same object as rootView,
   * while the countdown text sits in textViewTicker.
   */
  @NonNull
  public final ConstraintLayout ticker;

  @NonNull
  public final TextView tvError;

  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewButtonOrangeGradientLayoutBinding buttonVerifyOtp,
      @NonNull ImageView imageViewOtpAuth, @NonNull OtpEditText otpEditText,
      @NonNull LoaderWrapperBinding pbLoadingLogin, @NonNull TextView textViewSubtitleOtpAuth,
      @NonNull TextView textViewTicker, @NonNull TextView textViewTitleOtpAuth,
      @NonNull ConstraintLayout ticker, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.buttonVerifyOtp = buttonVerifyOtp;
    this.imageViewOtpAuth = imageViewOtpAuth;
    this.otpEditText = otpEditText;
    this.pbLoadingLogin = pbLoadingLogin;
    this.textViewSubtitleOtpAuth = textViewSubtitleOtpAuth;
    this.textViewTicker = textViewTicker;
    this.textViewTitleOtpAuth = textViewTitleOtpAuth;
    this.ticker = ticker;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false leaves attaching to the addView below, so it
    // happens only when asked and only once.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first miss ends the block; because button_verify_otp is checked and wrapped first, its
    // nested bind runs before imageView_otp_auth or any later id is searched.
    missingId: {
      id = R.id.button_verify_otp;
      // Fetched as a plain View since the id marks an included layout; the null check comes before
      // the nested bind so that bind never receives null.
      View buttonVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyOtp == null) {
        break missingId;
      }
      ViewButtonOrangeGradientLayoutBinding binding_buttonVerifyOtp = ViewButtonOrangeGradientLayoutBinding.bind(buttonVerifyOtp);

      id = R.id.imageView_otp_auth;
      ImageView imageViewOtpAuth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOtpAuth == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      // The lookup's generic result is cast to OtpEditText at this assignment, so a view under
      // this id of another class throws ClassCastException rather than breaking out.
      OtpEditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.pbLoadingLogin;
      View pbLoadingLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingLogin == null) {
        break missingId;
      }
      LoaderWrapperBinding binding_pbLoadingLogin = LoaderWrapperBinding.bind(pbLoadingLogin);

      id = R.id.textView_subtitle_otp_auth;
      TextView textViewSubtitleOtpAuth = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitleOtpAuth == null) {
        break missingId;
      }

      id = R.id.textViewTicker;
      TextView textViewTicker = ViewBindings.findChildViewById(rootView, id);
      if (textViewTicker == null) {
        break missingId;
      }

      id = R.id.textView_title_otp_auth;
      TextView textViewTitleOtpAuth = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleOtpAuth == null) {
        break missingId;
      }

      // Needs no lookup: the root is cast again, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout ticker = (ConstraintLayout) rootView;

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // rootView and ticker are the same cast object passed twice.
      return new FragmentOtpBinding((ConstraintLayout) rootView, binding_buttonVerifyOtp,
          imageViewOtpAuth, otpEditText, binding_pbLoadingLogin, textViewSubtitleOtpAuth,
          textViewTicker, textViewTitleOtpAuth, ticker, tvError);
    }
    // Only a break reaches this; getResourceName gives the package:type/entry name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
