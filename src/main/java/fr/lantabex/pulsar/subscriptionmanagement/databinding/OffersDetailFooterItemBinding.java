/*
 * View binding whose root is a TextView, handed back by getRoot; it keeps no references to child
 * views.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class OffersDetailFooterItemBinding implements ViewBinding {
  private TextView root;

  @Override
  public TextView getRoot() {
    return root;
  }
}
