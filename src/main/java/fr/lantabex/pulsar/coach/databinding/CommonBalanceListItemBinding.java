/*
 * Wraps a list row whose LinearLayout root holds a label TextView and an amount DiscreetTextView.
 * bind looks up the label first and then the amount, and returns a binding only when both are
 * found.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class CommonBalanceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  /**
   * Kept as DiscreetTextView rather than TextView, so callers can use that class's own members
   * without a cast.
   */
  @NonNull
  public final DiscreetTextView amountText;

  private CommonBalanceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelText, @NonNull DiscreetTextView amountText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a row view that already exists, so creating it is the caller's job. If only the amount
   * is absent, the exception names amountText, because the label check has already passed.
   */
  @NonNull
  public static CommonBalanceListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.amountText;
      DiscreetTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      return new CommonBalanceListItemBinding((LinearLayout) rootView, labelText, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
