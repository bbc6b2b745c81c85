/*
 * Holds a LinearLayout reference and returns it from getRoot to satisfy the ViewBinding interface.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SynthesisCustomizeTabsItemBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
