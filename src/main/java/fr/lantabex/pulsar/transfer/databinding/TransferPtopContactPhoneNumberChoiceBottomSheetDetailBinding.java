/*
 * Implements ViewBinding with a single TextView field, rootView, which getRoot returns as it
 * stands.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TransferPtopContactPhoneNumberChoiceBottomSheetDetailBinding implements
    ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
