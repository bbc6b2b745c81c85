/*
 * Exposes a ShimmeringFrameLayout as the root of a list-item binding through getRoot; it declares
 * no child view fields and no bind or inflate method.
 */
package fr.lantabex.pulsar.login.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class QuickBalanceAccountLoadingListItemBinding implements ViewBinding {
  private ShimmeringFrameLayout rootView;

  @Override
  @NonNull
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }
}
