package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import fr.lantabex.pulsar.subscriptionmanagement.R;

/**
 * Binding of the main screen: tabs over a pager.
 */
public final class SubscriptionManagementActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayoutSubscriptionManagementMain;

  @NonNull
  public final ViewPager2 viewPager;

  private SubscriptionManagementActivityBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayoutSubscriptionManagementMain, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayoutSubscriptionManagementMain = tabLayoutSubscriptionManagementMain;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionManagementActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_management_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionManagementActivityBinding bind(@NonNull View rootView) {
    // A missing child throws a NullPointerException naming its id.
    int id;
    missingId: {
      id = R.id.tab_layout_subscription_management_main;
      TabLayout tabLayoutSubscriptionManagementMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSubscriptionManagementMain == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new SubscriptionManagementActivityBinding((LinearLayout) rootView, tabLayoutSubscriptionManagementMain, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
