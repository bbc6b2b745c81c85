/*
 * Wraps a period details list row: a ConstraintLayout root with a card, a label, an amount, a
 * trailing text and two image buttons. bind works on an existing view: it resolves all six
 * children by id and passes them to the private constructor. The first child that cannot be found
 * stops binding with an exception naming its id.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class CommonPeriodDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.periodAmountText. labelText and cardView also come from period-prefixed ids,
   * while firstButton, secondButton and trailingText use ids that match their names.
   */
  @NonNull
  public final DiscreetTextView amountText;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final TextView trailingText;

  /**
   * firstButton and secondButton share a type, so swapping them in this call would compile without
   * warning. bind passes them in field order.
   */
  private CommonPeriodDetailsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreetTextView amountText, @NonNull ImageButton firstButton,
      @NonNull MaterialCardView cardView, @NonNull TextView labelText,
      @NonNull ImageButton secondButton, @NonNull TextView trailingText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.firstButton = firstButton;
    this.cardView = cardView;
    this.labelText = labelText;
    this.secondButton = secondButton;
    this.trailingText = trailingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order amount, first button, card, label, second button, trailing text. So a
   * row missing both the card and the label reports only the card's id.
   */
  @NonNull
  public static CommonPeriodDetailsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.periodAmountText;
      DiscreetTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.firstButton;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.periodCardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.periodLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.trailingText;
      TextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      return new CommonPeriodDetailsListItemBinding((ConstraintLayout) rootView, amountText,
          firstButton, cardView, labelText, secondButton, trailingText);
    }
    // Turns the failed id into its resource name. For example, a row without the card gives a
    // message ending in id/periodCardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
