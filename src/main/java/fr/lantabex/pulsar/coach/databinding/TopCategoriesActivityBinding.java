/*
 * Wraps the top categories screen: an app bar with a toolbar and a TabLayout, above a ViewPager2.
 * The inflate overloads build the tree from top_categories_activity and pass it to bind, which
 * resolves each view by id and throws NullPointerException naming the first id it cannot find. The
 * root must be a LinearLayout.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.coach.R;

public final class TopCategoriesActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final ViewPager2 viewPager;

  private TopCategoriesActivityBinding(LinearLayout rootView, AppBarLayout appBarLayout,
      TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves app_bar_layout, tab_layout, toolbar and view_pager in that order. A null result jumps
   * straight to the error, so later views are never searched; with both toolbar and view_pager
   * absent, only toolbar is named.
   */
  public static TopCategoriesActivityBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // The LinearLayout cast happens only after all four views are found, so a root of another
      // type fails here instead.
      return new TopCategoriesActivityBinding((LinearLayout) rootView, appBarLayout, tabLayout,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TopCategoriesActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TopCategoriesActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params during inflation. It is added to only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.top_categories_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
