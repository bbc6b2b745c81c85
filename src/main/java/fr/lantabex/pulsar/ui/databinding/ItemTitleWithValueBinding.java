/*
 * Exposes a ConstraintLayout root through getRoot; the class holds no child view fields and offers
 * no bind factory.
 */
package fr.lantabex.pulsar.ui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemTitleWithValueBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
