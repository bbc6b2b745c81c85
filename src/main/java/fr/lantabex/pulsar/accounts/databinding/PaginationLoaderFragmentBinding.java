/*
 * Exposes a FrameLayout as the root of a ViewBinding through getRoot, and holds no child view
 * references.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PaginationLoaderFragmentBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
