/*
 * Binds a layout that is nothing but one TextView and exposes it twice, as text and through
 * getRoot(), without searching any children.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardVisaBenefitsMentionListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private CardVisaBenefitsMentionListItemBinding(@NonNull TextView rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardVisaBenefitsMentionListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is checked: any TextView or subclass is accepted, and any other View throws
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new CardVisaBenefitsMentionListItemBinding((TextView) rootView, text);
  }
}
