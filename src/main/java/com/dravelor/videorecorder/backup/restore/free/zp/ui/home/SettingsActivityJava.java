package com.dravelor.videorecorder.backup.restore.free.zp.ui.home;

import com.dravelor.videorecorder.backup.restore.free.zp.ui.setting.SettingsActivity;

/**
 * The floating settings button's entry to the one settings screen.
 */
public class SettingsActivityJava extends SettingsActivity {
}
