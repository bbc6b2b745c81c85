/*
 * Presents a ShimmeringFrameLayout as the binding's root, and getRoot returns the rootView field
 * just as it is held.
 */
package fr.lantabex.pulsar.coach.databinding;

import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class CoachNotificationsListTitleShimmeringItemBinding implements ViewBinding {
  private ShimmeringFrameLayout rootView;

  @Override
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }

}
