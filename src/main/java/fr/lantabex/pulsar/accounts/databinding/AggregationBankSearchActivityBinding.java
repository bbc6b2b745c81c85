/*
 * Wraps the bank search screen's layout: app bar, toolbar, search field, result list, loader, and
 * two nested bindings for the hint and no-result panels. inflate creates the layout and passes its
 * root to bind. bind looks up each child in a fixed order, wraps the hint and no-result views in
 * their own binding classes, then builds the instance. The first missing id is reported through a
 * NullPointerException.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.databinding.CommonSearchHintBinding;
import fr.lantabex.pulsar.ui.databinding.CommonSearchNoResultBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class AggregationBankSearchActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final RecyclerView bankResultRecyclerView;

  /**
   * Holds a CommonSearchHintBinding built over the search_hint view, not the view itself; reach
   * the view through that binding's getRoot.
   */
  public final CommonSearchHintBinding searchHintBinding;

  /**
   * Holds the binding built over the search_no_result view, in the same way as searchHintBinding.
   */
  public final CommonSearchNoResultBinding noResultBinding;

  public final ContentLoadingProgressBar searchLoader;

  public final SearchView searchView;

  public final MaterialToolbar toolbar;

  private AggregationBankSearchActivityBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, RecyclerView bankResultRecyclerView,
      CommonSearchHintBinding searchHintBinding,
      CommonSearchNoResultBinding noResultBinding,
      ContentLoadingProgressBar searchLoader, SearchView searchView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bankResultRecyclerView = bankResultRecyclerView;
    this.searchHintBinding = searchHintBinding;
    this.noResultBinding = noResultBinding;
    this.searchLoader = searchLoader;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AggregationBankSearchActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, the root stays detached and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static AggregationBankSearchActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout root, not parent, for bind; attaching
    // is done afterward by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.aggregation_bank_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AggregationBankSearchActivityBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bank_search_recycler_view;
      RecyclerView bankResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bankResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_hint;
      View searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always gets a real view. Any missing
      // view inside it is reported by that class, not under search_hint.
      CommonSearchHintBinding searchHintBinding = CommonSearchHintBinding.bind(searchHint);

      id = R.id.search_no_result;
      View noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }
      // Same pattern as the hint: a null check first, then the nested binding.
      CommonSearchNoResultBinding noResultBinding = CommonSearchNoResultBinding.bind(noResult);

      id = R.id.bank_search_progress_bar;
      ContentLoadingProgressBar searchLoader = ViewBindings.findChildViewById(rootView, id);
      if (searchLoader == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other screen bindings, this class has no constraintLayout field. The root is
      // cast only here, after all seven lookups, so a root of the wrong type fails last with
      // ClassCastException.
      return new AggregationBankSearchActivityBinding((ConstraintLayout) rootView, appBarLayout,
          bankResultRecyclerView, searchHintBinding, noResultBinding, searchLoader, searchView, toolbar);
    }
    // Names the first id that failed. For example, a layout missing both search_view and toolbar
    // reports search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
