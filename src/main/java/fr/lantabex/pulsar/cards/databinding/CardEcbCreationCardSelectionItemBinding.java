/*
 * Binds a list item whose root is itself a MaterialCardView. It exposes an image and four text
 * views, plus the root a second time as cardView. Only bind is declared, so the item layout is
 * inflated elsewhere and its root passed in. bind resolves the child views by id in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardEcbCreationCardSelectionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView contentCard;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Refers to the same object as rootView, since bind assigns both from the one cast root.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView valueText;

  private CardEcbCreationCardSelectionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView contentCard, @NonNull ImageView cardImage, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull MaterialCardView cardView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.contentCard = contentCard;
    this.cardImage = cardImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.cardView = cardView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The cast for cardView sits between lookups and does no id check. A root that is not a
   * MaterialCardView therefore throws ClassCastException after the four text and image lookups
   * succeed, rather than a missing-view error.
   */
  @NonNull
  public static CardEcbCreationCardSelectionItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.m1;
      TextView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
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
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view itself is also exposed as the card.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CardEcbCreationCardSelectionItemBinding((MaterialCardView) rootView, contentCard,
          cardImage, subtitleText, titleText, cardView, valueText);
    }
    // id holds the failed lookup's identifier. It is never set for cardView, because that step
    // cannot break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
