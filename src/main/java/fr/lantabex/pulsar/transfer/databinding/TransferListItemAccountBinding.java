/*
 * Gives typed references to the views of a list-item layout whose root must be a MaterialCardView.
 * There is no inflate method, so bind receives an already inflated view. It looks up seven
 * required children and either builds the binding or throws a NullPointerException naming the
 * first missing id. Five fields take their views from ids with other names, noted at each field,
 * and the root card is kept as both rootView and cardView.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.transfer.R;

public final class TransferListItemAccountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Bound from R.id.amountView.
   */
  @NonNull
  public final TextView accountInformation;

  /**
   * Bound from R.id.badgeView.
   */
  @NonNull
  public final TextView sticker;

  /**
   * Same object as rootView; bind casts the root itself to fill both.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Bound from R.id.itemContentLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DiscreetTextView discreetAmountView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Bound from R.id.titleView.
   */
  @NonNull
  public final TextView accountOwner;

  /**
   * Bound from R.id.dateView.
   */
  @NonNull
  public final TextView accountNumber;

  private TransferListItemAccountBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accountInformation, @NonNull TextView sticker,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull DiscreetTextView discreetAmountView, @NonNull TextView subtitleView,
      @NonNull TextView accountOwner, @NonNull TextView accountNumber) {
    this.rootView = rootView;
    this.accountInformation = accountInformation;
    this.sticker = sticker;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.discreetAmountView = discreetAmountView;
    this.subtitleView = subtitleView;
    this.accountOwner = accountOwner;
    this.accountNumber = accountNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferListItemAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discreetAmountView;
      DiscreetTextView discreetAmountView = ViewBindings.findChildViewById(rootView, id);
      if (discreetAmountView == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView accountInformation = ViewBindings.findChildViewById(rootView, id);
      if (accountInformation == null) {
        break missingId;
      }

      id = R.id.badgeView;
      TextView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView accountOwner = ViewBindings.findChildViewById(rootView, id);
      if (accountOwner == null) {
        break missingId;
      }

      id = R.id.itemContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast sits between the sixth and seventh lookups: a root of another type throws
      // ClassCastException only if the first six views exist, and before dateView is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.dateView;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      // cardView fills both the rootView and cardView slots.
      return new TransferListItemAccountBinding(cardView, accountInformation, sticker,
          cardView, contentLayout, discreetAmountView, subtitleView, accountOwner, accountNumber);
    }
    // Example: with no badgeView, the third lookup breaks and the message names badgeView, though
    // the field is called sticker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
