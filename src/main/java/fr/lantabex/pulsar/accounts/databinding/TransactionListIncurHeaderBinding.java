/*
 * Returns its stored ConstraintLayout root through getRoot, narrowing ViewBinding's View return
 * type.
 */
package fr.lantabex.pulsar.accounts.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TransactionListIncurHeaderBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
