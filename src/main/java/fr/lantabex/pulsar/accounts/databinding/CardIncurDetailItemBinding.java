/*
 * Wraps an already-inflated card row whose root is a MaterialCardView, exposing its six child
 * views and the card itself as typed fields. There is no inflate method, so the view must be
 * created elsewhere and passed to bind. bind looks up each child by ID in a fixed order and throws
 * naming the first missing ID; otherwise it hands all the views to the constructor.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class CardIncurDetailItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final DiscreetTextView amountText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView cardIncurDetailItemSubtitle;

  @NonNull
  public final TextView statusText;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final MaterialCardView cardIncur;

  private CardIncurDetailItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dateText, @NonNull ImageView cardIcon,
      @NonNull DiscreetTextView amountText,
      @NonNull TextView labelText, @NonNull TextView cardIncurDetailItemSubtitle,
      @NonNull TextView statusText,
      @NonNull MaterialCardView cardIncur) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.cardIcon = cardIcon;
    this.amountText = amountText;
    this.labelText = labelText;
    this.cardIncurDetailItemSubtitle = cardIncurDetailItemSubtitle;
    this.statusText = statusText;
    this.cardIncur = cardIncur;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * R.id.z0 is read here as labelText, while CardIncurDetailActivityBinding reads the same ID as
   * an amount view. Lookups are scoped to the root passed in, so each layout resolves it on its
   * own.
   */
  @NonNull
  public static CardIncurDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.v0;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.w0;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.x0;
      DiscreetTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.B0;
      TextView cardIncurDetailItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardIncurDetailItemSubtitle == null) {
        break missingId;
      }

      id = R.id.C0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // This cast runs after all six lookups, so a root that is not a MaterialCardView throws
      // ClassCastException instead of the missing-view error.
      MaterialCardView cardIncur = (MaterialCardView) rootView;

      return new CardIncurDetailItemBinding((MaterialCardView) rootView,
          dateText, cardIcon, amountText,
          labelText, cardIncurDetailItemSubtitle, statusText,
          cardIncur);
    }
    // Runs only after a break, and the message names whichever of the six IDs came first among
    // those not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
