/*
 * Holds a ConstraintLayout root and its one required ItemTitleWithValue child, found by id.
 * Instances come only from bind, which either returns a complete binding or throws when the child
 * is absent.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue;

public final class TransferSummaryContentDetailInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemTitleWithValue transferSummaryAmount;

  private TransferSummaryContentDetailInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemTitleWithValue transferSummaryAmount) {
    this.rootView = rootView;
    this.transferSummaryAmount = transferSummaryAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSummaryContentDetailInformationBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor and reaches the error path with id
    // still set to the id that failed.
    missingId: {
      id = R.id.i6;
      ItemTitleWithValue transferSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryAmount == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with ClassCastException and not earlier.
      return new TransferSummaryContentDetailInformationBinding((ConstraintLayout) rootView, transferSummaryAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
