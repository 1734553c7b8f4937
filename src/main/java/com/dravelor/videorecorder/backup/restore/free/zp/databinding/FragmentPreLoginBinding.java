/*
 * Inflates or wraps the pre-login layout and exposes its root ConstraintLayout, eight plain child
 * views and five included layouts held as bindings: three login buttons sharing
 * ViewButtonDrawbaleOrangeGradientLayoutBinding and two loaders sharing LoaderWrapperBinding. bind
 * searches below the root for each id in a fixed order, wraps each included view after its null
 * check, and throws naming the first id it cannot find. Both inflate overloads end in bind, and
 * fields are set once in the private constructor.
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

public final class FragmentPreLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever class the layout uses under end_view is accepted without a
   * cast failure; startView, view2 and view3 work the same way.
   */
  @NonNull
  public final View endView;

  @NonNull
  public final ImageView ivOnboardingLogo;

  /**
   * The three login button fields share one binding type and differ only by the id their view was
   * found under; mixing up the ids swaps which button a listener lands on.
   */
  @NonNull
  public final ViewButtonDrawbaleOrangeGradientLayoutBinding layoutBtnLoginAnonymous;

  @NonNull
  public final ViewButtonDrawbaleOrangeGradientLayoutBinding layoutBtnLoginGmail;

  @NonNull
  public final ViewButtonDrawbaleOrangeGradientLayoutBinding layoutBtnLoginPhoneNo;

  /**
   * loaderWrapper and pbLoading are two separate loader instances, each built from its own id, so
   * showing one does not touch the other.
   */
  @NonNull
  public final LoaderWrapperBinding loaderWrapper;

  /**
   * Found as a child by its own id, so unlike the root it is a distinct view and has its own
   * missing-id check.
   */
  @NonNull
  public final ConstraintLayout loginWithContianer;

  @NonNull
  public final LoaderWrapperBinding pbLoading;

  @NonNull
  public final View startView;

  @NonNull
  public final TextView textSignin;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView withView;

  private FragmentPreLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View endView,
      @NonNull ImageView ivOnboardingLogo,
      @NonNull ViewButtonDrawbaleOrangeGradientLayoutBinding layoutBtnLoginAnonymous,
      @NonNull ViewButtonDrawbaleOrangeGradientLayoutBinding layoutBtnLoginGmail,
      @NonNull ViewButtonDrawbaleOrangeGradientLayoutBinding layoutBtnLoginPhoneNo,
      @NonNull LoaderWrapperBinding loaderWrapper, @NonNull ConstraintLayout loginWithContianer,
      @NonNull LoaderWrapperBinding pbLoading, @NonNull View startView,
      @NonNull TextView textSignin, @NonNull View view2, @NonNull View view3,
      @NonNull TextView withView) {
    this.rootView = rootView;
    this.endView = endView;
    this.ivOnboardingLogo = ivOnboardingLogo;
    this.layoutBtnLoginAnonymous = layoutBtnLoginAnonymous;
    this.layoutBtnLoginGmail = layoutBtnLoginGmail;
    this.layoutBtnLoginPhoneNo = layoutBtnLoginPhoneNo;
    this.loaderWrapper = loaderWrapper;
    this.loginWithContianer = loginWithContianer;
    this.pbLoading = pbLoading;
    this.startView = startView;
    this.textSignin = textSignin;
    this.view2 = view2;
    this.view3 = view3;
    this.withView = withView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false leaves attaching to the addView below, so it
    // happens only when asked and only once.
    View root = inflater.inflate(R.layout.fragment_pre_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in the listed order and the first miss ends the block; for a layout missing
    // both with_view and end_view, end_view is the one reported because it is checked first.
    missingId: {
      id = R.id.end_view;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.iv_onboarding_logo;
      ImageView ivOnboardingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingLogo == null) {
        break missingId;
      }

      id = R.id.layout_btn_login_anonymous;
      // Each included button is fetched as a plain View, checked for null, then wrapped; the
      // nested bind for the anonymous button therefore runs before the gmail id is even searched.
      View layoutBtnLoginAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnLoginAnonymous == null) {
        break missingId;
      }
      ViewButtonDrawbaleOrangeGradientLayoutBinding binding_layoutBtnLoginAnonymous = ViewButtonDrawbaleOrangeGradientLayoutBinding.bind(layoutBtnLoginAnonymous);

      id = R.id.layout_btn_login_gmail;
      View layoutBtnLoginGmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnLoginGmail == null) {
        break missingId;
      }
      ViewButtonDrawbaleOrangeGradientLayoutBinding binding_layoutBtnLoginGmail = ViewButtonDrawbaleOrangeGradientLayoutBinding.bind(layoutBtnLoginGmail);

      id = R.id.layout_btn_login_phone_no;
      View layoutBtnLoginPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnLoginPhoneNo == null) {
        break missingId;
      }
      ViewButtonDrawbaleOrangeGradientLayoutBinding binding_layoutBtnLoginPhoneNo = ViewButtonDrawbaleOrangeGradientLayoutBinding.bind(layoutBtnLoginPhoneNo);

      id = R.id.loaderWrapper;
      View loaderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loaderWrapper == null) {
        break missingId;
      }
      // The loader under loaderWrapper is wrapped here, and the one under pbLoading is wrapped
      // separately further down, in the same order as the constructor arguments.
      LoaderWrapperBinding binding_loaderWrapper = LoaderWrapperBinding.bind(loaderWrapper);

      id = R.id.login_with_contianer;
      ConstraintLayout loginWithContianer = ViewBindings.findChildViewById(rootView, id);
      if (loginWithContianer == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      View pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }
      LoaderWrapperBinding binding_pbLoading = LoaderWrapperBinding.bind(pbLoading);

      id = R.id.start_view;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.text_signin;
      TextView textSignin = ViewBindings.findChildViewById(rootView, id);
      if (textSignin == null) {
        break missingId;
      }

      // view2 and view3 are kept as plain Views with no narrower type, so any view class under
      // these ids passes the lookup.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.with_view;
      TextView withView = ViewBindings.findChildViewById(rootView, id);
      if (withView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; each included layout is passed as its
      // binding, and the three button bindings must stay in anonymous, gmail, phone order to land
      // in the right fields.
      return new FragmentPreLoginBinding((ConstraintLayout) rootView, endView, ivOnboardingLogo,
          binding_layoutBtnLoginAnonymous, binding_layoutBtnLoginGmail, binding_layoutBtnLoginPhoneNo,
          binding_loaderWrapper, loginWithContianer, binding_pbLoading, startView, textSignin, view2,
          view3, withView);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the first
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
