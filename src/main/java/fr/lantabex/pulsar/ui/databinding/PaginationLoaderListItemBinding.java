/*
 * Returns the FrameLayout root of a pagination loader list item through the ViewBinding getRoot
 * contract.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PaginationLoaderListItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
