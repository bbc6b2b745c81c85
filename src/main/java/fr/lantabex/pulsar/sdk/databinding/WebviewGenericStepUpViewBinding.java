/*
 * Implements ViewBinding over a single ConstraintLayout root, which getRoot returns as stored.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class WebviewGenericStepUpViewBinding implements ViewBinding {
  private ConstraintLayout rootView;

  // The return type is narrowed to ConstraintLayout so callers need no cast.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
