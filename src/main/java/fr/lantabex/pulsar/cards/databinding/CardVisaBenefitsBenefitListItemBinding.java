/*
 * Binds one list item whose root is a MaterialCardView with a text, an image, a button and a
 * guideline beneath it. There is no inflate here, so the caller inflates the item layout and
 * passes its root to bind, which returns the binding or throws with the name of the first child it
 * could not find.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardVisaBenefitsBenefitListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as the private root; both fields point at the card.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton goToWebsiteButton;

  @NonNull
  public final Guideline guideline;

  private CardVisaBenefitsBenefitListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView text, @NonNull ImageView image,
      @NonNull MaterialButton goToWebsiteButton, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.card = card;
    this.text = text;
    this.image = image;
    this.goToWebsiteButton = goToWebsiteButton;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVisaBenefitsBenefitListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and cannot be reported missing; a root
      // that is not a MaterialCardView throws ClassCastException here, before any child is
      // searched.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.l;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.I0;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.u3;
      MaterialButton goToWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (goToWebsiteButton == null) {
        break missingId;
      }

      id = R.id.v3;
      // A Guideline is a View subclass, so the same lookup applies, and a layout without R.id.v3
      // fails the whole bind like any other required child.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new CardVisaBenefitsBenefitListItemBinding((MaterialCardView) rootView, card, text,
          image, goToWebsiteButton, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
