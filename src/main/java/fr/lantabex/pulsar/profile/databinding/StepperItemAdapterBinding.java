/*
 * Wraps a layout whose root is itself a ComposeView, so bind does no id lookup: it casts the given
 * view and stores it as both the root and the composeView field.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class StepperItemAdapterBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private StepperItemAdapterBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperItemAdapterBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup would fail on null here. A root that is not a
    // ComposeView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new StepperItemAdapterBinding((ComposeView) rootView, composeView);
  }
}
