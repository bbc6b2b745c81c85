/*
 * Binds the activation item of the quick balance list, a FrameLayout root with a card and a
 * TextView; bind requires both and throws with the name of the first id that is missing.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;

public final class AugmentedQuickBalanceActivationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Read from id info_body.
   */
  @NonNull
  public final TextView activation;

  /**
   * Read from id info_card, not card, unlike the account, card and loading item bindings.
   */
  @NonNull
  public final MaterialCardView card;

  private AugmentedQuickBalanceActivationItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView activation, @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.activation = activation;
    this.card = card;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AugmentedQuickBalanceActivationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The text is checked before the card, so a layout missing both reports info_body.
      id = R.id.info_body;
      TextView activation = ViewBindings.findChildViewById(rootView, id);
      if (activation == null) {
        break missingId;
      }

      id = R.id.info_card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AugmentedQuickBalanceActivationItemBinding((FrameLayout) rootView, activation,
          card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
