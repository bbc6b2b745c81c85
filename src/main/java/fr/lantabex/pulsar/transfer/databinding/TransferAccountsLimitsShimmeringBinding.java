/*
 * Exposes a held ShimmeringFrameLayout as the root through ViewBinding, with getRoot narrowed to
 * that type and no child fields.
 */
package fr.lantabex.pulsar.transfer.databinding;

import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class TransferAccountsLimitsShimmeringBinding implements ViewBinding {
  private ShimmeringFrameLayout rootView;

  @Override
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }
}
