/*
 * Holds a CoordinatorLayout root and returns it from getRoot, with no typed child views.
 */
package fr.lantabex.pulsar.accounts.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CategorizationActivityBinding implements ViewBinding {
  private CoordinatorLayout rootView;

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
