/*
 * Exposes a LinearLayout as the root view of this binding through getRoot, with no child views
 * bound.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CoachErrorListItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
