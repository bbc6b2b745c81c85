/*
 * Implements ViewBinding with a single view field that getRoot returns as its root.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TransferEditTextAmountLayoutBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
