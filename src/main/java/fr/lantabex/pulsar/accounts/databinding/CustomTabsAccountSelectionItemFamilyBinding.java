/*
 * Holds a TextView as the entire root and returns it from getRoot; there are no child views or
 * factory methods.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CustomTabsAccountSelectionItemFamilyBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
