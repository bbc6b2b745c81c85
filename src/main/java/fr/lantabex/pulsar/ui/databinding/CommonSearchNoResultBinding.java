/*
 * Holds only a LinearLayout root. bind is the sole factory, and getRoot returns the view it was
 * given.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonSearchNoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonSearchNoResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null view fails at once with a NullPointerException labelled rootView; a view that is not a
   * LinearLayout fails the cast instead.
   */
  @NonNull
  public static CommonSearchNoResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonSearchNoResultBinding((LinearLayout) rootView);
  }
}
