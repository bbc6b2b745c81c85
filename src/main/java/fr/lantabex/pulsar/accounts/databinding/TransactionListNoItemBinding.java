/*
 * Returns its stored TextView root from getRoot, narrowing ViewBinding's View return type.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransactionListNoItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
