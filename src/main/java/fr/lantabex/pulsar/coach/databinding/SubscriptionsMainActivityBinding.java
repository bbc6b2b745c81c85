/*
 * Wraps the subscriptions list screen's view tree: the app bar, toolbar, a RecyclerView and two
 * loading indicators. The inflate overloads build the tree from subscriptions_main_activity and
 * pass it to bind, which resolves each view by id and throws for the first one it cannot find. The
 * root must be a ConstraintLayout, and it also serves as subscriptionsMainLayout.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class SubscriptionsMainActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ContentLoadingProgressBar contentLoadingProgressBar;

  /**
   * Set by bind to the root view itself, not found by id, so it is the same object that getRoot
   * returns.
   */
  public final ConstraintLayout subscriptionsMainLayout;

  public final RecyclerView recyclerView;

  public final ToasterLoadingProgressBar toasterLoadingProgressBar;

  public final MaterialToolbar toolbar;

  private SubscriptionsMainActivityBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, ContentLoadingProgressBar contentLoadingProgressBar,
      ConstraintLayout subscriptionsMainLayout, RecyclerView recyclerView,
      ToasterLoadingProgressBar toasterLoadingProgressBar, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.subscriptionsMainLayout = subscriptionsMainLayout;
    this.recyclerView = recyclerView;
    this.toasterLoadingProgressBar = toasterLoadingProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the views in a fixed order, and the first null result jumps past the return to the
   * error. The message names only that first missing id; for example, with both recycler_view and
   * toolbar absent, it reports recycler_view.
   */
  public static SubscriptionsMainActivityBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_loading_progress_bar;
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here once the first two views have been found.
      ConstraintLayout subscriptionsMainLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toaster_loading_progress_bar;
      ToasterLoadingProgressBar toasterLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SubscriptionsMainActivityBinding((ConstraintLayout) rootView, appBarLayout,
          contentLoadingProgressBar, subscriptionsMainLayout, recyclerView,
          toasterLoadingProgressBar, toolbar);
    }
    // Only reached through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SubscriptionsMainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubscriptionsMainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params match that parent. The view
    // is added only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.subscriptions_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
