/*
 * Wraps a layout whose root is a single TextView, exposing that view both as the root and as
 * textView.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WeroSearchItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private WeroSearchItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeroSearchItemBinding bind(@NonNull View rootView) {
    // An explicit null check makes a null root fail at once with a NullPointerException naming
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the bound text view.
    TextView textView = (TextView) rootView;

    // Both constructor arguments are the same object, so textView and getRoot() refer to one view.
    return new WeroSearchItemBinding((TextView) rootView, textView);
  }
}
