/*
 * Binds an operation list item whose ConstraintLayout root holds five text views: amount,
 * acceptance state, label, reference and status. Only bind exists, so the row is inflated
 * elsewhere and its root passed in. bind verifies all five children before building the holder, so
 * no field of a constructed instance is null.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;

public final class CardFraudAlertOperationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView cardFraudAlertOperationAcceptanceState;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView statusText;

  /**
   * All five parameters after the root are TextView, so the compiler cannot catch a swapped
   * argument. bind passes them in lookup order, w0, x0, y0, z0, A0, which matches this list.
   */
  private CardFraudAlertOperationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull TextView cardFraudAlertOperationAcceptanceState, @NonNull TextView labelText,
      @NonNull TextView referenceText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cardFraudAlertOperationAcceptanceState = cardFraudAlertOperationAcceptanceState;
    this.labelText = labelText;
    this.referenceText = referenceText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFraudAlertOperationItemBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // For example, if R.id.y0 and R.id.A0 are both absent, the amount and acceptance lookups
    // succeed, the break fires at y0, and the message names only that entry.
    missingId: {
      id = R.id.w0;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.x0;
      TextView cardFraudAlertOperationAcceptanceState = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertOperationAcceptanceState == null) {
        break missingId;
      }

      id = R.id.y0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.A0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new CardFraudAlertOperationItemBinding((ConstraintLayout) rootView, amountText,
          cardFraudAlertOperationAcceptanceState, labelText, referenceText, statusText);
    }
    // id holds the failing lookup's value here, and getResourceName resolves it through the root's
    // Resources, so the message shows the readable name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
