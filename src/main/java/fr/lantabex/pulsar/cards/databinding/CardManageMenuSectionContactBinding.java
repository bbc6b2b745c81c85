/*
 * Binds a layout made of one InfoBox, which is both the root and the infoBox field, so bind needs
 * no id lookup.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardManageMenuSectionContactBinding implements ViewBinding {
  @NonNull
  private final InfoBox rootView;

  @NonNull
  public final InfoBox infoBox;

  private CardManageMenuSectionContactBinding(@NonNull InfoBox rootView,
      @NonNull InfoBox infoBox) {
    this.rootView = rootView;
    this.infoBox = infoBox;
  }

  @Override
  @NonNull
  public InfoBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageMenuSectionContactBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an InfoBox throws ClassCastException at this cast.
    InfoBox infoBox = (InfoBox) rootView;

    return new CardManageMenuSectionContactBinding((InfoBox) rootView, infoBox);
  }
}
