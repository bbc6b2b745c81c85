/*
 * Implements ViewBinding with a LinearLayout root returned by getRoot and no child view fields.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AggregationMainActivityBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
