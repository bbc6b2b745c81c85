/*
 * Binds an account-selection screen whose root is a ConstraintLayout to its app bar, a card, a
 * RecyclerView list, a toolbar and a confirm button. Only bind is offered, so the caller inflates
 * the view and passes it in. bind checks the five IDs in order and throws naming the first missing
 * one; otherwise it builds the binding.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;

public final class CustomTabsAccountSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout customTabsAccountSelectionFragmentAppbar;

  @NonNull
  public final MaterialCardView customTabsAccountSelectionFragmentCard;

  /**
   * Typed as a plain RecyclerView, although CardIncurDetailActivityBinding reads R.id.L3 as a
   * PaginatedRecyclerView. Here any RecyclerView subclass passes the cast.
   */
  @NonNull
  public final RecyclerView customTabsAccountSelectionFragmentList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton confirmButton;

  private CustomTabsAccountSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout customTabsAccountSelectionFragmentAppbar,
      @NonNull MaterialCardView customTabsAccountSelectionFragmentCard,
      @NonNull RecyclerView customTabsAccountSelectionFragmentList,
      @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.customTabsAccountSelectionFragmentAppbar = customTabsAccountSelectionFragmentAppbar;
    this.customTabsAccountSelectionFragmentCard = customTabsAccountSelectionFragmentCard;
    this.customTabsAccountSelectionFragmentList = customTabsAccountSelectionFragmentList;
    this.toolbar = toolbar;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabsAccountSelectionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // These are the same IDs CommentEditionActivityBinding uses for its app bar (R.id.V), card
      // (R.id.v1) and toolbar (R.id.X4).
      id = R.id.V;
      AppBarLayout customTabsAccountSelectionFragmentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (customTabsAccountSelectionFragmentAppbar == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView customTabsAccountSelectionFragmentCard = ViewBindings.findChildViewById(rootView, id);
      if (customTabsAccountSelectionFragmentCard == null) {
        break missingId;
      }

      id = R.id.L3;
      RecyclerView customTabsAccountSelectionFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (customTabsAccountSelectionFragmentList == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // R.id.n5 is checked last, so the confirm button is reported missing only when the four
      // views before it were found.
      id = R.id.n5;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root cast runs after the five lookups and throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new CustomTabsAccountSelectionFragmentBinding((ConstraintLayout) rootView,
          customTabsAccountSelectionFragmentAppbar, customTabsAccountSelectionFragmentCard,
          customTabsAccountSelectionFragmentList, toolbar,
          confirmButton);
    }
    // Runs only after a break, so the message always names one of the five required IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
