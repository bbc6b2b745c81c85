/*
 * Implements ViewBinding with one ScrollView field, rootView, which getRoot returns to callers as
 * it stands.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class TransferWiseGenericOnboardingFragmentBinding implements ViewBinding {
  private ScrollView rootView;

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
