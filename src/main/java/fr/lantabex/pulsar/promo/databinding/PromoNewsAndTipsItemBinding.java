/*
 * Wraps one inflated news-and-tips item, whose root is a MaterialCardView, and exposes two text
 * views, two image views and a button as final fields. There is no inflate method, so the caller
 * inflates the item layout itself and passes the root to bind. bind resolves the five children in
 * order and throws on the first one missing.
 */
package fr.lantabex.pulsar.promo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.promo.R;

public final class PromoNewsAndTipsItemBinding implements ViewBinding {

  /**
   * Bound to R.id.item_first_text. Each field maps to an item_-prefixed id of the same role.
   */
  public final TextView firstTextView;

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final MaterialButton button;

  public final TextView secondTextView;

  private final MaterialCardView rootView;

  /**
   * Private, so instances come only from bind, and every field is non-null.
   */
  private PromoNewsAndTipsItemBinding(
    @NonNull MaterialCardView rootView,
    @NonNull TextView firstTextView,
    @NonNull ImageView firstImageView,
    @NonNull ImageView secondImageView,
    @NonNull MaterialButton button,
    @NonNull TextView secondTextView
  ) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.button = button;
    this.secondTextView = secondTextView;
  }

  @NonNull
  public static PromoNewsAndTipsItemBinding bind(@NonNull View view) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.item_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(view, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.item_first_image;
      ImageView firstImageView = ViewBindings.findChildViewById(view, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.item_second_image;
      ImageView secondImageView = ViewBindings.findChildViewById(view, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.item_button;
      MaterialButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.item_second_text;
      TextView secondTextView = ViewBindings.findChildViewById(view, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView, or this cast throws ClassCastException after
      // all five children were found.
      return new PromoNewsAndTipsItemBinding((MaterialCardView) view, firstTextView, firstImageView,
          secondImageView, button, secondTextView);
    }
    // For example, an item layout without item_button reports that id, and item_second_text is
    // never looked up.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    // Returns the card typed as MaterialCardView, so callers can use card methods without casting.
    return rootView;
  }
}
