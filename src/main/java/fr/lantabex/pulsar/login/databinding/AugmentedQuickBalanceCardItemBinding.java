/*
 * Binds a card entry of the quick balance list: a FrameLayout root with a MaterialCardView, an
 * ImageView, three TextViews and a DiscreetTextView. bind finds six children in order and throws
 * on the first one absent, naming its id; otherwise it returns the filled binding. Field names and
 * ids differ for most of the views.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class AugmentedQuickBalanceCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Read from id icon.
   */
  @NonNull
  public final ImageView cardIcon;

  /**
   * Read from id amount.
   */
  @NonNull
  public final DiscreetTextView cardIncurAmount;

  /**
   * Read from id title.
   */
  @NonNull
  public final TextView cardOwner;

  @NonNull
  public final TextView cardNumber;

  /**
   * Read from id bank_label.
   */
  @NonNull
  public final TextView cardLabel;

  /**
   * Read from id card, the last lookup in bind.
   */
  @NonNull
  public final MaterialCardView infoCard;

  private AugmentedQuickBalanceCardItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cardIcon, @NonNull DiscreetTextView cardIncurAmount, @NonNull TextView cardOwner,
      @NonNull TextView cardNumber, @NonNull TextView cardLabel,
      @NonNull MaterialCardView infoCard) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardIncurAmount = cardIncurAmount;
    this.cardOwner = cardOwner;
    this.cardNumber = cardNumber;
    this.cardLabel = cardLabel;
    this.infoCard = infoCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AugmentedQuickBalanceCardItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The card is looked up last, so a layout missing both icon and card reports icon.
      id = R.id.icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.amount;
      DiscreetTextView cardIncurAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView cardOwner = ViewBindings.findChildViewById(rootView, id);
      if (cardOwner == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.bank_label;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      // cardOwner, cardNumber and cardLabel are all TextView, so a swapped argument here compiles
      // and binds the wrong view.
      return new AugmentedQuickBalanceCardItemBinding((FrameLayout) rootView, cardIcon, cardIncurAmount, cardOwner,
          cardNumber, cardLabel, infoCard);
    }
    // Example: with every id but bank_label present, the first four lookups pass and the message
    // ends in id/bank_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
