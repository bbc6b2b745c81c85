/*
 * Binds the transaction_detail_row_amount layout: a ConstraintLayout root with a title TextView
 * and a DiscreetTextView for the amount. inflate inflates against parent without attaching, adds
 * the root when attachToParent is true, then calls bind. bind looks up chevron_title and then
 * chevron_amount, and throws a NullPointerException naming the first one absent.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class TransactionDetailRowAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chevronTitle;

  @NonNull
  public final DiscreetTextView chevronAmount;

  private TransactionDetailRowAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chevronTitle, @NonNull DiscreetTextView chevronAmount) {
    this.rootView = rootView;
    this.chevronTitle = chevronTitle;
    this.chevronAmount = chevronAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailRowAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the inflated row itself, which bind needs as
    // its root. Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_detail_row_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailRowAmountBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // If chevron_title is absent, chevron_amount is never searched and the message names
      // chevron_title even when both are missing.
      id = R.id.chevron_title;
      TextView chevronTitle = ViewBindings.findChildViewById(rootView, id);
      if (chevronTitle == null) {
        break missingId;
      }

      id = R.id.chevron_amount;
      DiscreetTextView chevronAmount = ViewBindings.findChildViewById(rootView, id);
      if (chevronAmount == null) {
        break missingId;
      }

      // The root cast runs only after both children are found.
      return new TransactionDetailRowAmountBinding((ConstraintLayout) rootView, chevronTitle,
          chevronAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
