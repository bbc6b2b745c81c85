/*
 * Declares a ScrollView root and returns that field from getRoot, the one method ViewBinding
 * requires.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardManageEcbFragmentBinding implements ViewBinding {
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
