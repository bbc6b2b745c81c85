/*
 * Binds a layout made of a single TextView: the root is also the title, so bind does no id lookup.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardManageListItemTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private CardManageListItemTitleBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageListItemTitleBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails with the message rootView instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // titleText and the root are one object; a root that is not a TextView throws
    // ClassCastException here.
    TextView titleText = (TextView) rootView;

    return new CardManageListItemTitleBinding((TextView) rootView, titleText);
  }
}
