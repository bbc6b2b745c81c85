/*
 * Exposes a TextView as the root of a view binding through the ViewBinding getRoot method.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AggregationBankListItemTitleBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
