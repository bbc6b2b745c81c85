/*
 * Wraps a layout whose root is one NumberedTextView, returned both as text and by getRoot(); bind
 * only checks for null and casts.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.NumberedTextView;

public final class CardVisaBenefitsNumberedTextListItemBinding implements ViewBinding {
  @NonNull
  private final NumberedTextView rootView;

  @NonNull
  public final NumberedTextView text;

  private CardVisaBenefitsNumberedTextListItemBinding(@NonNull NumberedTextView rootView,
      @NonNull NumberedTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public NumberedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVisaBenefitsNumberedTextListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs a NumberedTextView or a subclass; a plain TextView root, for example, throws
    // ClassCastException rather than the missing-view error that other bindings raise.
    NumberedTextView text = (NumberedTextView) rootView;

    return new CardVisaBenefitsNumberedTextListItemBinding((NumberedTextView) rootView, text);
  }
}
