/*
 * Holds direct references to the views of the activity_main layout so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both paths end in bind, which looks
 * up each required child by id, stops at the first one that is absent, and otherwise passes every
 * found view to the private constructor. The resulting object keeps the root and twenty-nine
 * public view fields, all final, so it reflects one view tree and never changes afterwards.
 */
package com.dravelor.videorecorder.backup.restore.free.zp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravelor.videorecorder.backup.restore.free.zp.R;

/**
 * Implements ViewBinding, so generic code can use it through getRoot alone. Because the
 * constructor is private, instances come only from the static bind path.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top-level view of the tree, exposed through getRoot. It is typed as RelativeLayout because
   * bind casts the root to that type before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws before
   * construction if any of these views is absent, so callers need no null checks.
   */
  @NonNull
  public final ImageView abouticonbottombar;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout backupTab;

  @NonNull
  public final LinearLayout bottomTabBar;

  @NonNull
  public final CardView cardBottomNav;

  @NonNull
  public final ImageView cloudIconBottomBar;

  @NonNull
  public final FragmentContainerView contentFragmentContainer;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabRecord;

  @NonNull
  public final TextView freeSpace;

  @NonNull
  public final LinearLayout infoTab;

  @NonNull
  public final ImageView loginMenu;

  @NonNull
  public final ImageView mainMenu;

  @NonNull
  public final TextView occupiedSpace;

  @NonNull
  public final ProgressBar pbCloudStorageIndicator;

  @NonNull
  public final ImageView recordBottomBar;

  @NonNull
  public final LinearLayout recordTab;

  @NonNull
  public final ImageView screenshotsBottomBar;

  @NonNull
  public final LinearLayout screenshotsTab;

  @NonNull
  public final ImageView settingsFloatButton;

  @NonNull
  public final LinearLayout storageShowLayout;

  @NonNull
  public final LinearLayout storageViewWrapperJunior;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout userTab;

  @NonNull
  public final ImageView usericonbottombar;

  @NonNull
  public final ImageView videosIconBottomBar;

  @NonNull
  public final LinearLayout videosTab;

  /**
   * Only stores its arguments; all checks happen in bind. The argument order must match the call
   * at the end of bind exactly. Many parameters share a type, so a swap would still compile but
   * would put the wrong view in a field.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView abouticonbottombar, @NonNull FrameLayout adViewContainer,
      @NonNull LinearLayout backupTab, @NonNull LinearLayout bottomTabBar,
      @NonNull CardView cardBottomNav, @NonNull ImageView cloudIconBottomBar,
      @NonNull FragmentContainerView contentFragmentContainer, @NonNull TextView contentTitle,
      @NonNull ConstraintLayout contentView, @NonNull RelativeLayout coordinatorLayout,
      @NonNull FloatingActionButton fabRecord, @NonNull TextView freeSpace,
      @NonNull LinearLayout infoTab, @NonNull ImageView loginMenu, @NonNull ImageView mainMenu,
      @NonNull TextView occupiedSpace, @NonNull ProgressBar pbCloudStorageIndicator,
      @NonNull ImageView recordBottomBar, @NonNull LinearLayout recordTab,
      @NonNull ImageView screenshotsBottomBar, @NonNull LinearLayout screenshotsTab,
      @NonNull ImageView settingsFloatButton, @NonNull LinearLayout storageShowLayout,
      @NonNull LinearLayout storageViewWrapperJunior, @NonNull TextView title,
      @NonNull LinearLayout userTab, @NonNull ImageView usericonbottombar,
      @NonNull ImageView videosIconBottomBar, @NonNull LinearLayout videosTab) {
    this.rootView = rootView;
    this.abouticonbottombar = abouticonbottombar;
    this.adViewContainer = adViewContainer;
    this.backupTab = backupTab;
    this.bottomTabBar = bottomTabBar;
    this.cardBottomNav = cardBottomNav;
    this.cloudIconBottomBar = cloudIconBottomBar;
    this.contentFragmentContainer = contentFragmentContainer;
    this.contentTitle = contentTitle;
    this.contentView = contentView;
    this.coordinatorLayout = coordinatorLayout;
    this.fabRecord = fabRecord;
    this.freeSpace = freeSpace;
    this.infoTab = infoTab;
    this.loginMenu = loginMenu;
    this.mainMenu = mainMenu;
    this.occupiedSpace = occupiedSpace;
    this.pbCloudStorageIndicator = pbCloudStorageIndicator;
    this.recordBottomBar = recordBottomBar;
    this.recordTab = recordTab;
    this.screenshotsBottomBar = screenshotsBottomBar;
    this.screenshotsTab = screenshotsTab;
    this.settingsFloatButton = settingsFloatButton;
    this.storageShowLayout = storageShowLayout;
    this.storageViewWrapperJunior = storageViewWrapperJunior;
    this.title = title;
    this.userTab = userTab;
    this.usericonbottombar = usericonbottombar;
    this.videosIconBottomBar = videosIconBottomBar;
    this.videosTab = videosTab;
  }

  /**
   * Returns the root stored at construction, which is never null and is the same object for the
   * whole life of the instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a tree without a parent: it delegates with a null parent and
   * attachToParent false, so the returned root has no parent and the caller must place it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_main with attachToRoot always false, so a given parent only supplies layout
   * parameters. Attaching is done afterwards with addView so that bind receives the inflated
   * layout root, not the parent. When attachToParent is true, parent must be non-null, since
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts a tree from any source and validates it by searching for each required id under
   * rootView. The root must itself be a RelativeLayout; a root of another type fails at a cast
   * rather than with the missing-view message.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out with its id in "id".
    int id;
    // A successful run returns from inside this block, so control falls out of it only after a
    // lookup returned null.
    missingId: {
      // Setting id before each lookup lets the error name the right view. A lookup added without
      // first assigning id would report the id of the previous view.
      id = R.id.abouticonbottombar;
      // findChildViewById searches the descendants of rootView. The order of lookups decides only
      // which id is reported when several are missing: with both abouticonbottombar and videos_tab
      // absent, only abouticonbottombar is named.
      ImageView abouticonbottombar = ViewBindings.findChildViewById(rootView, id);
      if (abouticonbottombar == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.backup_tab;
      LinearLayout backupTab = ViewBindings.findChildViewById(rootView, id);
      if (backupTab == null) {
        break missingId;
      }

      id = R.id.bottom_tab_bar;
      LinearLayout bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }

      id = R.id.card_bottom_nav;
      CardView cardBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomNav == null) {
        break missingId;
      }

      id = R.id.cloudIconBottomBar;
      ImageView cloudIconBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudIconBottomBar == null) {
        break missingId;
      }

      id = R.id.content_fragment_container;
      FragmentContainerView contentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is this view. The cast throws
      // ClassCastException if bind is given a root that is not a RelativeLayout, and it is reached
      // only after the first nine lookups succeed.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

      id = R.id.fab_record;
      FloatingActionButton fabRecord = ViewBindings.findChildViewById(rootView, id);
      if (fabRecord == null) {
        break missingId;
      }

      id = R.id.freeSpace;
      TextView freeSpace = ViewBindings.findChildViewById(rootView, id);
      if (freeSpace == null) {
        break missingId;
      }

      id = R.id.info_tab;
      LinearLayout infoTab = ViewBindings.findChildViewById(rootView, id);
      if (infoTab == null) {
        break missingId;
      }

      id = R.id.login_menu;
      ImageView loginMenu = ViewBindings.findChildViewById(rootView, id);
      if (loginMenu == null) {
        break missingId;
      }

      id = R.id.main_menu;
      ImageView mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.occupiedSpace;
      TextView occupiedSpace = ViewBindings.findChildViewById(rootView, id);
      if (occupiedSpace == null) {
        break missingId;
      }

      id = R.id.pb_cloud_storage_indicator;
      ProgressBar pbCloudStorageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbCloudStorageIndicator == null) {
        break missingId;
      }

      id = R.id.recordBottomBar;
      ImageView recordBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (recordBottomBar == null) {
        break missingId;
      }

      id = R.id.record_tab;
      LinearLayout recordTab = ViewBindings.findChildViewById(rootView, id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.screenshotsBottomBar;
      ImageView screenshotsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsBottomBar == null) {
        break missingId;
      }

      id = R.id.screenshots_tab;
      LinearLayout screenshotsTab = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsTab == null) {
        break missingId;
      }

      id = R.id.settingsFloat_button;
      ImageView settingsFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsFloatButton == null) {
        break missingId;
      }

      id = R.id.storage_show_layout;
      LinearLayout storageShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (storageShowLayout == null) {
        break missingId;
      }

      id = R.id.storage_view_wrapper_junior;
      LinearLayout storageViewWrapperJunior = ViewBindings.findChildViewById(rootView, id);
      if (storageViewWrapperJunior == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_tab;
      LinearLayout userTab = ViewBindings.findChildViewById(rootView, id);
      if (userTab == null) {
        break missingId;
      }

      id = R.id.usericonbottombar;
      ImageView usericonbottombar = ViewBindings.findChildViewById(rootView, id);
      if (usericonbottombar == null) {
        break missingId;
      }

      id = R.id.videosIconBottomBar;
      ImageView videosIconBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (videosIconBottomBar == null) {
        break missingId;
      }

      id = R.id.videos_tab;
      LinearLayout videosTab = ViewBindings.findChildViewById(rootView, id);
      if (videosTab == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups have succeeded. The root is cast again and
      // passed twice, once as rootView and once as coordinatorLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, abouticonbottombar, adViewContainer,
          backupTab, bottomTabBar, cardBottomNav, cloudIconBottomBar, contentFragmentContainer,
          contentTitle, contentView, coordinatorLayout, fabRecord, freeSpace, infoTab, loginMenu,
          mainMenu, occupiedSpace, pbCloudStorageIndicator, recordBottomBar, recordTab,
          screenshotsBottomBar, screenshotsTab, settingsFloatButton, storageShowLayout,
          storageViewWrapperJunior, title, userTab, usericonbottombar, videosIconBottomBar,
          videosTab);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object; catching
    // this exception is the only way to continue after a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
