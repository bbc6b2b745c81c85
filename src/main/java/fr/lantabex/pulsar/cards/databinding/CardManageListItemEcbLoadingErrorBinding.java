/*
 * Wraps a LinearLayout root and exposes it through getRoot, the one member the ViewBinding
 * contract requires.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardManageListItemEcbLoadingErrorBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
