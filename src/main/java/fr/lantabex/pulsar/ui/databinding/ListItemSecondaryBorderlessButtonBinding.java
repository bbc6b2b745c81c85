/*
 * Wraps a layout whose root is itself the button, so root and button are the same MaterialButton.
 * bind rejects a null view with a NullPointerException and casts without any child lookup, so a
 * view of another type throws ClassCastException.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListItemSecondaryBorderlessButtonBinding implements ViewBinding {
  private final MaterialButton root;

  public final MaterialButton button;

  private ListItemSecondaryBorderlessButtonBinding(MaterialButton root,
      MaterialButton button) {
    this.root = root;
    this.button = button;
  }

  @Override
  public MaterialButton getRoot() {
    return root;
  }

  public static ListItemSecondaryBorderlessButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton button = (MaterialButton) rootView;

    return new ListItemSecondaryBorderlessButtonBinding((MaterialButton) rootView, button);
  }
}
