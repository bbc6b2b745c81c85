/*
 * Gives typed access to the views of a MaterialCardView-rooted layout. Unlike the activity
 * bindings, it offers no inflate method, so the caller must inflate the layout and hand the root
 * to bind. bind resolves each child by id and throws NullPointerException with the resource name
 * of the first missing one. Otherwise every field is set once and never changes.
 */
package fr.lantabex.pulsar.cards.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class CardSelectionItemsBinding implements ViewBinding {
  /**
   * Held for getRoot; it is the same object as cardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Set by casting the root in bind, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final Divider divider;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * A nested RecyclerView inside the card; only the view is bound, and its contents are left to
   * callers.
   */
  @NonNull
  public final RecyclerView servicePriceDescription;

  private CardSelectionItemsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView servicePrice,
      @NonNull Divider divider, @NonNull ImageView cardImage, @NonNull TextView labelText,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView valueText,
      @NonNull RecyclerView servicePriceDescription) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.servicePrice = servicePrice;
    this.divider = divider;
    this.cardImage = cardImage;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.servicePriceDescription = servicePriceDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The only way to create this binding. A root that is not a MaterialCardView throws
   * ClassCastException at the cast below, after the first four lookups succeed.
   */
  @NonNull
  public static CardSelectionItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.m1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.p1;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.y2;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.M5;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.N5;
      TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.servicePriceDescription;
      RecyclerView servicePriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (servicePriceDescription == null) {
        break missingId;
      }

      // servicePrice, labelText, subtitleText, titleText and valueText are all TextView, so the
      // argument order alone decides which field gets which view.
      return new CardSelectionItemsBinding((MaterialCardView) rootView, cardView, servicePrice, divider,
          cardImage, labelText, subtitleText, titleText, valueText, servicePriceDescription);
    }
    // id holds the lookup that returned null, for example y2 when the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
