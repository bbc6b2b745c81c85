/*
 * Implements ViewBinding by returning its stored ConstraintLayout root from getRoot, and exposes
 * no child views.
 */
package fr.lantabex.pulsar.sdkblue.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MapiWapiTestActivityBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
