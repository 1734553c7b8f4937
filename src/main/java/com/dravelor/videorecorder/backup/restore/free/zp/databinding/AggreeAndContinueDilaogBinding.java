/*
 * Gives typed access to the views of the agree-and-continue dialog layout under a RelativeLayout
 * root: a logo image, privacy text views, four linear layouts, a loading container and the
 * positive button. inflate creates the tree from R.layout.aggree_and_continue_dilaog and passes it
 * to bind, and bind can also be used alone on an existing tree. bind looks up eleven children in a
 * fixed order. It throws a NullPointerException naming the first one not found, so every field of
 * a returned instance is non-null. Fields are final and set only in the private constructor, so a
 * binding always reflects the single tree it was built from.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class AggreeAndContinueDilaogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView applogo;

  @NonNull
  public final TextView buttonPrivacy;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  /**
   * Typed as RelativeLayout; if the view under this id has another class, the assignment in bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RelativeLayout pbLoadingAgreeDialog;

  /**
   * Typed as the AppCompat button class; the view under this id must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textPrivacyBelow;

  @NonNull
  public final TextView tv2;

  private AggreeAndContinueDilaogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView applogo, @NonNull TextView buttonPrivacy, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull RelativeLayout pbLoadingAgreeDialog, @NonNull AppCompatButton positiveButton,
      @NonNull TextView textPrivacy, @NonNull TextView textPrivacyBelow, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.applogo = applogo;
    this.buttonPrivacy = buttonPrivacy;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.pbLoadingAgreeDialog = pbLoadingAgreeDialog;
    this.positiveButton = positiveButton;
    this.textPrivacy = textPrivacy;
    this.textPrivacyBelow = textPrivacyBelow;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggreeAndContinueDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggreeAndContinueDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the branch below. That
    // branch calls addView on parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.aggree_and_continue_dilaog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggreeAndContinueDilaogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if both layout3 and tv2
    // were absent, the break at layout3 fires first, so only layout3 is named in the exception.
    missingId: {
      id = R.id.applogo;
      ImageView applogo = ViewBindings.findChildViewById(rootView, id);
      if (applogo == null) {
        break missingId;
      }

      id = R.id.button_privacy;
      TextView buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.pb_loading_agree_dialog;
      RelativeLayout pbLoadingAgreeDialog = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingAgreeDialog == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_privacy_below;
      TextView textPrivacyBelow = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyBelow == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another type throws ClassCastException
      // even though all eleven children were found.
      return new AggreeAndContinueDilaogBinding((RelativeLayout) rootView, applogo, buttonPrivacy,
          layout1, layout2, layout3, layout4, pbLoadingAgreeDialog, positiveButton, textPrivacy,
          textPrivacyBelow, tv2);
    }
    // id still holds the lookup that broke out of the block, and getResourceName converts it to
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
