/*
 * Holds typed references to the views of the subscription hub screen, rooted at a MotionLayout: a
 * header background and divider, a tab layout, a title, a toolbar and a ViewPager2. The inflate
 * overloads create the subscription_hub_activity layout and pass its root to bind. bind resolves
 * each view by id and returns a binding only when all six are present, otherwise throwing a
 * NullPointerException that names the first one missing.
 */
package fr.lantabex.pulsar.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.subscription.R;

public final class SubscriptionHubActivityBinding implements ViewBinding {
  private final MotionLayout rootView;

  public final View headerBackground;

  public final View headerDivider;

  public final TabLayout tabLayout;

  public final TextView hubTitle;

  public final MaterialToolbar toolbar;

  public final ViewPager2 viewPager;

  private SubscriptionHubActivityBinding(MotionLayout rootView, View headerBackground,
      View headerDivider, TabLayout tabLayout, TextView hubTitle, MaterialToolbar toolbar,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.headerDivider = headerDivider;
    this.tabLayout = tabLayout;
    this.hubTitle = hubTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the returned root stands alone and gets no layout
   * params from a container.
   */
  public static SubscriptionHubActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubscriptionHubActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so this call returns the root itself rather
    // than the parent. When attachToParent is true, the root is added to parent by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.subscription_hub_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscriptionHubActivityBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup and the block is left at the first null, so a layout
    // missing both the tab layout and the pager reports only tab_layout.
    missingId: {
      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.hub_title;
      TextView hubTitle = ViewBindings.findChildViewById(rootView, id);
      if (hubTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SubscriptionHubActivityBinding((MotionLayout) rootView, headerBackground,
          headerDivider, tabLayout, hubTitle, toolbar, viewPager);
    }
    // The name comes from the root's resources in package:id/entry form, for example ending in
    // id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
