/*
 * Exposes a TextView as the root of a view binding; getRoot returns whatever the rootView field
 * holds.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemVirtualKeyboardBinding implements ViewBinding {
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
