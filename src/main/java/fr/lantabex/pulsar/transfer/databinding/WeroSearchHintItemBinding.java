/*
 * Implements ViewBinding over a LinearLayout exposed by getRoot, declaring no child view fields
 * and no inflate or bind factory.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WeroSearchHintItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
