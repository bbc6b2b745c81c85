/*
 * Exposes a ConstraintLayout root through getRoot, the one member the ViewBinding contract
 * requires; no children are bound.
 */
package fr.lantabex.pulsar.cards.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardManageMenuActionServiceDetailsBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
