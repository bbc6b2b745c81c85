/*
 * Binds a help card: the MaterialCardView root, reused as card, with title, subtitle and action
 * texts. bind looks up i, j and N, casting the root between the second and third lookups. It
 * throws a NullPointerException naming the first missing id.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.subscriptionmanagement.R;

public final class OffersHelpItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView actionText;

  /**
   * Same instance as rootView, assigned from the one cast in bind.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private OffersHelpItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView actionText,
      @NonNull MaterialCardView card, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.card = card;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersHelpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // i is checked before j, so if both are missing only i is reported.
      id = R.id.i;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.j;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // If the root is not a MaterialCardView, this throws ClassCastException after i and j
      // succeed but before N is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.N;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new OffersHelpItemBinding((MaterialCardView) rootView, actionText, card, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
