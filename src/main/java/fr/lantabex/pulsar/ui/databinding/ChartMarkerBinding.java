/*
 * Exposes an ImageView field as the binding's root through getRoot; it declares no child views and
 * no bind method.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ChartMarkerBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
