/*
 * Presents a MaterialButton as the binding root returned by getRoot, with no child view fields or
 * factory methods.
 */
package fr.lantabex.pulsar.ui.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListItemSecondaryOutlinedButtonBinding implements ViewBinding {
  @NonNull
  private MaterialButton rootView;

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }
}
