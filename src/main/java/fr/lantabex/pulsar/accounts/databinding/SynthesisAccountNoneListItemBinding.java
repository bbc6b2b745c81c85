/*
 * Exposes a TextView as the root of a view binding through getRoot, with no child views.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SynthesisAccountNoneListItemBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
