/*
 * Wraps the credits fragment layout as a view binding: a NestedScrollView root holding one
 * RecyclerView. bind looks up the list by id and returns the binding, or throws when the list is
 * absent.
 */
package fr.lantabex.pulsar.subscription.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.subscription.R;

public final class SubscriptionCreditsFragmentBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final RecyclerView recyclerView;

  private SubscriptionCreditsFragmentBinding(NestedScrollView rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static SubscriptionCreditsFragmentBinding bind(View rootView) {
    int id;
    // There is only one lookup, so reaching the code after this block always means recycler_view
    // was not found, and the message names it. A root that is not a NestedScrollView fails at the
    // cast instead.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SubscriptionCreditsFragmentBinding((NestedScrollView) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
