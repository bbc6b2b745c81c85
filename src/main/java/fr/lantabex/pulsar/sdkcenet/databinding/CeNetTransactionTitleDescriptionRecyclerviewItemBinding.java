/*
 * Implements ViewBinding by returning its stored LinearLayout root from getRoot, and exposes no
 * child views.
 */
package fr.lantabex.pulsar.sdkcenet.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CeNetTransactionTitleDescriptionRecyclerviewItemBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
