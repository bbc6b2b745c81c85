/*
 * Returns the MaterialButton that forms the root of a list-item layout through the ViewBinding
 * getRoot contract.
 */
package fr.lantabex.pulsar.ui.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListItemTertiaryButtonBinding implements ViewBinding {
  @NonNull
  private MaterialButton rootView;

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }
}
