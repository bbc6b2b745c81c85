/*
 * Binds an inflated account row that holds an account layout, a balance text and two labels, with
 * the row's ConstraintLayout root exposed as container. A call to bind either returns a binding
 * with every field set or throws naming the missing child; instances share no state.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout;

public final class TransferRecyclerviewAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransferAccountLayout accountLayout;

  @NonNull
  public final DiscreetTextView balanceText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView validityStatusLabel;

  @NonNull
  public final TextView proStatus;

  private TransferRecyclerviewAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransferAccountLayout accountLayout, @NonNull DiscreetTextView balanceText,
      @NonNull ConstraintLayout container, @NonNull TextView validityStatusLabel,
      @NonNull TextView proStatus) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.balanceText = balanceText;
    this.container = container;
    this.validityStatusLabel = validityStatusLabel;
    this.proStatus = proStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecyclerviewAccountItemBinding bind(@NonNull View rootView) {
    // Lookups run in the written order and stop at the first null, so if both the account layout
    // and the balance text are absent, only the account layout's ID is reported.
    int id;
    missingId: {
      id = R.id.e;
      TransferAccountLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.q;
      // The balance view must be a DiscreetTextView; because the generic lookup result is assigned
      // to that type, a child of another class fails with ClassCastException here, not with the
      // missing-view error.
      DiscreetTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout throws here, after the first two lookups have
      // already passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.E2;
      TextView validityStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityStatusLabel == null) {
        break missingId;
      }

      id = R.id.R6;
      TextView proStatus = ViewBindings.findChildViewById(rootView, id);
      if (proStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through container, so both fields
      // refer to the same view.
      return new TransferRecyclerviewAccountItemBinding((ConstraintLayout) rootView, accountLayout,
          balanceText, container, validityStatusLabel, proStatus);
    }
    // The shared failure path: id still holds the ID whose lookup returned null, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
