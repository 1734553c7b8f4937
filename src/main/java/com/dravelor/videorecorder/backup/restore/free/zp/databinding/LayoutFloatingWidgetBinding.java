/*
 * Gives typed access to the views of the layout_floating_widget layout. Its views include record,
 * stop and close controls, two timer TextViews, a screenshot image, and collapsed and expanded
 * containers under a FrameLayout root. The inflate overloads create the tree and call bind. bind
 * finds ten children in order and throws on the first missing one. Every field is a plain view,
 * with no nested binding types.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class LayoutFloatingWidgetBinding implements ViewBinding {
  /**
   * A FrameLayout root, so getRoot returns that type for callers.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as an ImageView, unlike buttonRec and buttonstop, which are ImageButtons. The type
   * used in bind must match what the layout declares for each ID.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageButton buttonRec;

  @NonNull
  public final ImageButton buttonstop;

  @NonNull
  public final TextView clockTimer;

  @NonNull
  public final TextView clockTimerTop;

  /**
   * collapsedIv sits with layoutCollapsed, and the other controls with layoutExpanded. Switching
   * between the two containers is left to the callers using these fields.
   */
  @NonNull
  public final ImageView collapsedIv;

  @NonNull
  public final RelativeLayout layoutCollapsed;

  @NonNull
  public final LinearLayout layoutExpanded;

  @NonNull
  public final RelativeLayout relativeLayoutParent;

  @NonNull
  public final ImageView screenshot;

  /**
   * Reached only through bind, with all ten views already found.
   */
  private LayoutFloatingWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageButton buttonRec,
      @NonNull ImageButton buttonstop, @NonNull TextView clockTimer,
      @NonNull TextView clockTimerTop, @NonNull ImageView collapsedIv,
      @NonNull RelativeLayout layoutCollapsed, @NonNull LinearLayout layoutExpanded,
      @NonNull RelativeLayout relativeLayoutParent, @NonNull ImageView screenshot) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonRec = buttonRec;
    this.buttonstop = buttonstop;
    this.clockTimer = clockTimer;
    this.clockTimerTop = clockTimerTop;
    this.collapsedIv = collapsedIv;
    this.layoutCollapsed = layoutCollapsed;
    this.layoutExpanded = layoutExpanded;
    this.relativeLayoutParent = relativeLayoutParent;
    this.screenshot = screenshot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated standalone. This suits a view that is added to a window
    // rather than to a layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the widget root itself. If attachToParent is
    // true, the root is added to parent right after, and parent must not be null.
    View root = inflater.inflate(R.layout.layout_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the ten checks jump straight to the error path. id keeps the
    // last ID attempted. If buttonRec is missing, the message names buttonRec even when later
    // views are also missing, because the later lookups never run.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonRec;
      // The assignment to ImageButton casts the found view. If the layout puts a different view
      // type under this ID, ClassCastException is thrown here, not NullPointerException.
      ImageButton buttonRec = ViewBindings.findChildViewById(rootView, id);
      if (buttonRec == null) {
        break missingId;
      }

      id = R.id.buttonstop;
      ImageButton buttonstop = ViewBindings.findChildViewById(rootView, id);
      if (buttonstop == null) {
        break missingId;
      }

      id = R.id.clock_timer;
      TextView clockTimer = ViewBindings.findChildViewById(rootView, id);
      if (clockTimer == null) {
        break missingId;
      }

      id = R.id.clock_timer_top;
      TextView clockTimerTop = ViewBindings.findChildViewById(rootView, id);
      if (clockTimerTop == null) {
        break missingId;
      }

      id = R.id.collapsed_iv;
      ImageView collapsedIv = ViewBindings.findChildViewById(rootView, id);
      if (collapsedIv == null) {
        break missingId;
      }

      id = R.id.layoutCollapsed;
      RelativeLayout layoutCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed == null) {
        break missingId;
      }

      id = R.id.layoutExpanded;
      LinearLayout layoutExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpanded == null) {
        break missingId;
      }

      id = R.id.relativeLayoutParent;
      RelativeLayout relativeLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutParent == null) {
        break missingId;
      }

      id = R.id.screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      // The root given to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutFloatingWidgetBinding((FrameLayout) rootView, buttonClose, buttonRec,
          buttonstop, clockTimer, clockTimerTop, collapsedIv, layoutCollapsed, layoutExpanded,
          relativeLayoutParent, screenshot);
    }
    // Turns the failing ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
