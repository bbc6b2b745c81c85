/*
 * Holds a ConstraintLayout as the ViewBinding root and returns it from getRoot; the class declares
 * no inflate or bind factory.
 */
package fr.lantabex.pulsar.cards.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardEcbCreationCardSelectionDescriptionBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
