/*
 * Wraps a LinearLayout root with no child references: bind casts the given view and getRoot
 * returns it.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonSearchHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonSearchHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Rejects null with a message naming the parameter, then casts. A root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  public static CommonSearchHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonSearchHintBinding((LinearLayout) rootView);
  }
}
