/*
 * View binding for a layout with a ConstraintLayout root, returned by getRoot, and no child view
 * fields.
 */
package fr.lantabex.pulsar.transfer.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemLabelDetailNewFeatureBinding implements ViewBinding {
  private ConstraintLayout root;

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
