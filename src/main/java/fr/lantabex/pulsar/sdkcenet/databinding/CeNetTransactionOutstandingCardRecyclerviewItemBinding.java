/*
 * Implements ViewBinding by returning its stored ConstraintLayout root from getRoot, and declares
 * no view fields beyond that root.
 */
package fr.lantabex.pulsar.sdkcenet.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CeNetTransactionOutstandingCardRecyclerviewItemBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
