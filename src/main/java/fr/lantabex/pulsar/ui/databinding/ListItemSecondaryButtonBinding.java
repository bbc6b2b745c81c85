/*
 * Binding for a layout made of a single MaterialButton, stored both as root and as button. bind
 * does no child lookup: a null view throws NullPointerException with the message rootView, and any
 * other view type fails the cast.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ListItemSecondaryButtonBinding implements ViewBinding {
  private final MaterialButton root;

  public final MaterialButton button;

  private ListItemSecondaryButtonBinding(MaterialButton root, MaterialButton button) {
    this.root = root;
    this.button = button;
  }

  @Override
  public MaterialButton getRoot() {
    return root;
  }

  public static ListItemSecondaryButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialButton button = (MaterialButton) rootView;

    return new ListItemSecondaryButtonBinding((MaterialButton) rootView, button);
  }
}
