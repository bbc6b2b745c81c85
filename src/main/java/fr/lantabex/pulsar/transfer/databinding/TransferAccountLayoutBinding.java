/*
 * Holds a root view and exposes it through ViewBinding.getRoot, with no child fields or factory
 * methods.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TransferAccountLayoutBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
