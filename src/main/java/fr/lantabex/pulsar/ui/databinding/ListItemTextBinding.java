/*
 * Binds a layout whose root TextView also serves as its text field. bind checks the given view for
 * null, casts it and stores it twice, because the layout has no child views to search.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ListItemTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTextBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with message rootView instead of failing at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ListItemTextBinding((TextView) rootView, textView);
  }
}
