/*
 * Binds the account_filter_activity layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the view tree and calls bind. bind finds each of eight required children by id
 * and either builds the binding or throws, naming the first id it could not find.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AccountFilterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final MaterialCardView card;

  /**
   * Looked up under the id loadingBar, not loader, so a missing-view error for this field names
   * loadingBar.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final ToasterLoadingProgressBar toasterLoadingBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Keeps each view as passed. filterButton and resetButton share a type, so swapping them in
   * bind's call would compile and bind the buttons the wrong way round.
   */
  private AccountFilterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton filterButton,
      @NonNull MaterialCardView card, @NonNull ContentLoadingProgressBar loader,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton resetButton,
      @NonNull ToasterLoadingProgressBar toasterLoadingBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.filterButton = filterButton;
    this.card = card;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
    this.toasterLoadingBar = toasterLoadingBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root that bind
    // expects; parent only supplies layout params here. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.account_filter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFilterActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was not found. The checks run in this order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.filterButton;
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.toasterLoadingBar;
      ToasterLoadingProgressBar toasterLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterLoadingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new AccountFilterActivityBinding((ConstraintLayout) rootView, appBar, filterButton,
          card, loader, recyclerView, resetButton, toasterLoadingBar, toolbar);
    }
    // Reports the missing view by its full resource name and throws, instead of returning a
    // binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
