/*
 * Binds a fragment layout that holds a search bar, an empty-state layout and a RecyclerView of
 * accounts. bind first finds the searchLayout view and builds a nested
 * SearchviewPlusFilterWithBadgeListItemBinding from it, then finds emptyLayout and resultsList. A
 * missing view raises a NullPointerException naming its id, either here or inside the nested bind.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

/**
 * Binds a fragment whose root is a SwipeRefreshLayout. swipeRefreshLayout and getRoot() return that
 * same root instance.
 */
public final class SynthesisAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding over the searchLayout child; its own fields refer to views inside that child,
   * not to direct lookups from this root.
   */
  @NonNull
  public final SearchviewPlusFilterWithBadgeListItemBinding searchPlusFilterWithBadgeLayout;

  private SynthesisAccountFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView accountsRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SearchviewPlusFilterWithBadgeListItemBinding searchPlusFilterWithBadgeLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.accountsRecyclerView = accountsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.searchPlusFilterWithBadgeLayout = searchPlusFilterWithBadgeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynthesisAccountFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.searchLayout;
      View searchPlusFilterWithBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchPlusFilterWithBadgeLayout == null) {
        break missingId;
      }
      // The nested bind runs before emptyLayout and resultsList are checked. A view missing inside
      // searchLayout is therefore reported first, by the nested bind's own exception. The nested
      // bind also requires searchLayout to be a ConstraintLayout.
      SearchviewPlusFilterWithBadgeListItemBinding binding_searchBinding = SearchviewPlusFilterWithBadgeListItemBinding.bind(searchPlusFilterWithBadgeLayout);

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Filled from the view with id resultsList.
      id = R.id.resultsList;
      RecyclerView accountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerView == null) {
        break missingId;
      }

      // swipeRefreshLayout is the root itself, not a child. This cast fails if the root is not a
      // SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new SynthesisAccountFragmentBinding((SwipeRefreshLayout) rootView, emptyLayout,
          accountsRecyclerView, swipeRefreshLayout, binding_searchBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
