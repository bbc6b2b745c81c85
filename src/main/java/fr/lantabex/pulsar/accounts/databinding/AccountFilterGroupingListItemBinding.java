/*
 * Offers the MaterialButtonToggleGroup held in the private rootView field as the binding's root
 * through getRoot.
 */
package fr.lantabex.pulsar.accounts.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class AccountFilterGroupingListItemBinding implements ViewBinding {
  private MaterialButtonToggleGroup rootView;

  @Override
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }
}
