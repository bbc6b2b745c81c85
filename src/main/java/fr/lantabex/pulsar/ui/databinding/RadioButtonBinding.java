/*
 * Returns the RadioButton that forms a layout's root through getRoot, as the ViewBinding interface
 * requires.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioButtonBinding implements ViewBinding {
  @NonNull
  private RadioButton rootView;

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }
}
