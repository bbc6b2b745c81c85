/*
 * Exposes the root TextView of a list-item layout through the ViewBinding getRoot contract,
 * returning the stored rootView field as it stands.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemSectionBodyExtraSmallRegularCenteredBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
