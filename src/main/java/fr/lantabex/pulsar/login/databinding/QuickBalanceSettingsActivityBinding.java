/*
 * Exposes a FragmentContainerView as the root view of a layout binding through getRoot, with no
 * other view fields and no bind or inflate method.
 */
package fr.lantabex.pulsar.login.databinding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class QuickBalanceSettingsActivityBinding implements ViewBinding {
  private FragmentContainerView rootView;

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }
}
