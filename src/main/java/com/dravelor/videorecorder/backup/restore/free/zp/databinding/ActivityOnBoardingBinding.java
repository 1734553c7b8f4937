/*
 * Binds the activity_on_boarding layout: a skip button, a progress indicator, a ViewPager, a
 * LinearLayout, and an included layout wrapped in its own binding. bind looks up the children in
 * order and stops at the first absent one. The included view is found like the others and then
 * passed to ViewButtonOrangeGradientLayoutBinding.bind, so this binding exposes that nested
 * binding object rather than the bare view.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkipOb;

  /**
   * Typed as the nested binding rather than a View, so callers go through that object to reach the
   * included layout's views.
   */
  @NonNull
  public final ViewButtonOrangeGradientLayoutBinding layoutBtnGetStarted;

  @NonNull
  public final LinearProgressIndicator obProgress;

  @NonNull
  public final ViewPager pagerIntroduction;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSkipOb,
      @NonNull ViewButtonOrangeGradientLayoutBinding layoutBtnGetStarted,
      @NonNull LinearProgressIndicator obProgress, @NonNull ViewPager pagerIntroduction,
      @NonNull LinearLayout viewPagerCountDots) {
    this.rootView = rootView;
    this.btnSkipOb = btnSkipOb;
    this.layoutBtnGetStarted = layoutBtnGetStarted;
    this.obProgress = obProgress;
    this.pagerIntroduction = pagerIntroduction;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_skip_ob;
      Button btnSkipOb = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipOb == null) {
        break missingId;
      }

      id = R.id.layout_btn_get_started;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // the nested bind call below.
      View layoutBtnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnGetStarted == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown by the nested bind surfaces ahead of
      // a missing ob_progress or any later view.
      ViewButtonOrangeGradientLayoutBinding binding_layoutBtnGetStarted = ViewButtonOrangeGradientLayoutBinding.bind(layoutBtnGetStarted);

      id = R.id.ob_progress;
      LinearProgressIndicator obProgress = ViewBindings.findChildViewById(rootView, id);
      if (obProgress == null) {
        break missingId;
      }

      id = R.id.pager_introduction;
      ViewPager pagerIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (pagerIntroduction == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded. The nested binding, not the raw view
      // found earlier, is passed to the constructor.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, btnSkipOb,
          binding_layoutBtnGetStarted, obProgress, pagerIntroduction, viewPagerCountDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
