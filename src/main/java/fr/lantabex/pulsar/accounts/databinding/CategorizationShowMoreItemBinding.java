/*
 * Holds a ConstraintLayout root and returns it from getRoot; it declares no child views and no
 * bind or inflate.
 */
package fr.lantabex.pulsar.accounts.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CategorizationShowMoreItemBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
