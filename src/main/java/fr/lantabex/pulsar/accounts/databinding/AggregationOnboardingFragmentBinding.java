/*
 * Implements ViewBinding with a ScrollView root returned by getRoot and no child view fields.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class AggregationOnboardingFragmentBinding implements ViewBinding {
  private ScrollView rootView;

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
