/*
 * Wraps the activity_screenshot_assistant_settings_instruction layout, which has no id-bound
 * children, so the binding holds only its RelativeLayout root. Both inflate methods end in bind,
 * which checks for null and casts.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravelor.videorecorder.backup.restore.free.zp.R;

public final class ActivityScreenshotAssistantSettingsInstructionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityScreenshotAssistantSettingsInstructionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotAssistantSettingsInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotAssistantSettingsInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screenshot_assistant_settings_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotAssistantSettingsInstructionBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation. A null root throws with the
    // message "rootView" instead of producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ActivityScreenshotAssistantSettingsInstructionBinding((RelativeLayout) rootView);
  }
}
