/*
 * Offers the MaterialButton held in rootView as the binding's root through getRoot.
 */
package fr.lantabex.pulsar.accounts.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class AccountListItemAggregationEntryPointBinding implements ViewBinding {
  private MaterialButton rootView;

  @Override
  public MaterialButton getRoot() {
    return rootView;
  }
}
