/*
 * Presents a TextView as the binding's root, and getRoot returns the rootView field just as it is
 * held.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CommonGenericMessageListItemBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
