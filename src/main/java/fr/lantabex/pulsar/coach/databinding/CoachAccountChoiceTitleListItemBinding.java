/*
 * Exposes a TextView as the root view of this binding through getRoot, with no child views bound.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CoachAccountChoiceTitleListItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
