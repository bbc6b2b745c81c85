/*
 * Exposes one root view through the ViewBinding interface and holds no child references.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferInfoBoxBinding implements ViewBinding {
  @NonNull
  private View root;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
