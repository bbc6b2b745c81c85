/*
 * Wraps a layout whose root is itself a single MaterialButton, exposed both by getRoot() and as
 * button.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class CardVisaBenefitsButtonLinkListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private CardVisaBenefitsButtonLinkListItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVisaBenefitsButtonLinkListItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later in the cast; a non-null
    // View that is not a MaterialButton throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton button = (MaterialButton) rootView;

    return new CardVisaBenefitsButtonLinkListItemBinding((MaterialButton) rootView, button);
  }
}
