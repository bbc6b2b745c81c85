/*
 * Holds a ConstraintLayout root field and returns it from getRoot, meeting the ViewBinding
 * contract.
 */
package fr.lantabex.pulsar.cards.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardSamsungEnrollmentActivityBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
