/*
 * Wraps a layout whose root view is itself the InfoBox, so no child lookup is needed and the root
 * and infoBox fields refer to the same object.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardManageMenuSectionLimitedBinding implements ViewBinding {
  @NonNull
  private final InfoBox rootView;

  @NonNull
  public final InfoBox infoBox;

  private CardManageMenuSectionLimitedBinding(@NonNull InfoBox rootView,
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
  public static CardManageMenuSectionLimitedBinding bind(@NonNull View rootView) {
    // No ID search happens here; bind only rejects a null view and then casts, so a root that is
    // not an InfoBox fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    InfoBox infoBox = (InfoBox) rootView;

    return new CardManageMenuSectionLimitedBinding((InfoBox) rootView, infoBox);
  }
}
