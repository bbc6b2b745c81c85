/*
 * Binds the legal capacity check screen, whose root is a LinearLayout, to its app bar, content
 * loader and toolbar. Either inflate overload creates the layout and hands the root to bind. bind
 * checks the three children in order and throws a NullPointerException naming the first missing
 * id; otherwise it casts the root and builds the instance.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class AggregationCheckLegalCapacityActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Looked up by content_progress_bar, the same id name the terms screen uses for its loader.
   */
  public final ContentLoadingProgressBar loader;

  public final MaterialToolbar toolbar;

  private AggregationCheckLegalCapacityActivityBinding(LinearLayout rootView,
      AppBarLayout appBarLayout, ContentLoadingProgressBar loader,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AggregationCheckLegalCapacityActivityBinding inflate(
      LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  public static AggregationCheckLegalCapacityActivityBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root itself, which bind then casts to
    // LinearLayout. If attachToParent is true, parent must not be null for addView.
    View root = inflater.inflate(R.layout.aggregation_check_legal_capacity_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AggregationCheckLegalCapacityActivityBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The check order is app bar, loader, toolbar, so a layout missing both the loader and the
      // toolbar reports content_progress_bar.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_progress_bar;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast after all three lookups, so a non-LinearLayout root with every child
      // present fails here with ClassCastException.
      return new AggregationCheckLegalCapacityActivityBinding((LinearLayout) rootView, appBarLayout,
          loader, toolbar);
    }
    // The name comes from the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
