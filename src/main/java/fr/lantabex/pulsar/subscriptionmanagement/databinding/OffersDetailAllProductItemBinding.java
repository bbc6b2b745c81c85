/*
 * Wraps a layout that is a single MaterialButton, storing that one view as both root and button
 * after a null check and a cast.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class OffersDetailAllProductItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private OffersDetailAllProductItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersDetailAllProductItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a MaterialButton. No child lookup is needed
    // because the button is the root.
    MaterialButton button = (MaterialButton) rootView;

    return new OffersDetailAllProductItemBinding((MaterialButton) rootView, button);
  }
}
