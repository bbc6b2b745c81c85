/*
 * Implements ViewBinding by returning the ShimmeringFrameLayout held in its rootView field from
 * getRoot.
 */
package fr.lantabex.pulsar.sponsorship.databinding;

import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class SponsorshipListShimmeringBinding implements ViewBinding {
  private ShimmeringFrameLayout rootView;

  @Override
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }
}
