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

/**
 * A list item whose root is the card itself. Only bind is offered, so the caller supplies an
 * already inflated item view.
 */
public final class TransferListItemAccountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView badgeView;

  /**
   * The same object as rootView, taken from the root cast rather than an id lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DiscreetTextView discreetAmountView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  private TransferListItemAccountBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView amountView, @NonNull TextView badgeView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull DiscreetTextView discreetAmountView, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull TextView dateView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.badgeView = badgeView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.discreetAmountView = discreetAmountView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * On success every field is non-null. Any missing child throws instead.
   */
  @NonNull
  public static TransferListItemAccountBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the first missing view in this order is the one reported.
    int id;
    missingId: {
      id = R.id.discreetAmountView;
      DiscreetTextView discreetAmountView = ViewBindings.findChildViewById(rootView, id);
      if (discreetAmountView == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Bound from R.id.itemContentLayout, not R.id.contentLayout.
      id = R.id.itemContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after the first six
      // children have been found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // cardView fills both the rootView and the cardView slots.
      return new TransferListItemAccountBinding(cardView, amountView, badgeView,
          cardView, contentLayout, discreetAmountView, subtitleView, titleView, dateView);
    }
    // Reached only by a break. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
