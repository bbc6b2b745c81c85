/*
 * Implements ViewBinding with a FrameLayout root; getRoot returns whatever the rootView field
 * holds, and no factory method is declared.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SecurPassIconTransactionDetailsRecyclerviewItemBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
