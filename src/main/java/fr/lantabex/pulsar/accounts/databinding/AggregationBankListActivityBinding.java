/*
 * Wraps the bank list screen's layout so callers get its views as typed fields instead of repeated
 * id lookups. Either inflate overload creates the layout and hands its root to bind; bind can also
 * be called directly on a root that already exists. bind looks up each required child by id in a
 * fixed order and passes them all to the private constructor, which only stores them. If a child
 * is missing, bind throws a NullPointerException that names the resource of the first id it failed
 * to find.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class AggregationBankListActivityBinding implements ViewBinding {
  /**
   * rootView and constraintLayout end up as the same object: bind casts the root once at the top
   * and passes it in both constructor positions.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ConstraintLayout constraintLayout;

  /**
   * Filled from bank_list_first_button, and retryButton from bank_list_second_button, so the field
   * names do not follow the ids.
   */
  public final MaterialButton searchButton;

  public final ContentLoadingProgressBar bankListLoader;

  public final RecyclerView recyclerView;

  public final MaterialButton retryButton;

  /**
   * Filled from the validate_container id.
   */
  public final MaterialCardView dock;

  public final MaterialToolbar toolbar;

  private AggregationBankListActivityBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, ConstraintLayout constraintLayout,
      MaterialButton searchButton, ContentLoadingProgressBar bankListLoader,
      RecyclerView recyclerView, MaterialButton retryButton,
      MaterialCardView dock, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.searchButton = searchButton;
    this.bankListLoader = bankListLoader;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.dock = dock;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AggregationBankListActivityBinding inflate(LayoutInflater inflater) {
    // A null parent and false give a detached root, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static AggregationBankListActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only for layout params and returns
    // the layout root that bind expects; attaching is done by addView instead. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.aggregation_bank_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AggregationBankListActivityBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bank_list_progress_bar;
      ContentLoadingProgressBar bankListLoader = ViewBindings.findChildViewById(rootView, id);
      if (bankListLoader == null) {
        break missingId;
      }

      id = R.id.validate_container;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.bank_list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bank_list_first_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.bank_list_second_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // searchButton and retryButton share a type, so swapping them here would still compile.
      return new AggregationBankListActivityBinding((ConstraintLayout) rootView, appBarLayout,
          constraintLayout, searchButton, bankListLoader, recyclerView, retryButton, dock,
          toolbar);
    }
    // Only the first missing view is reported. For example, with validate_container and toolbar
    // both absent, the message names validate_container because it is checked earlier.
    // getResourceName gives a string of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
