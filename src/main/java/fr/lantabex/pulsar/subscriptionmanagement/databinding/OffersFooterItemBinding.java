/*
 * Exposes the rootView TextView field through getRoot, the only member ViewBinding requires.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class OffersFooterItemBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
