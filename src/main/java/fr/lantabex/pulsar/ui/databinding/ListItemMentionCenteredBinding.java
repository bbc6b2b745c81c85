/*
 * Binds a layout that consists of a single TextView, so text and getRoot return the same view.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemMentionCenteredBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ListItemMentionCenteredBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Performs no lookup. After the null check, the root is cast to TextView once for text and once
   * for the root, so a root that is not a TextView throws ClassCastException.
   */
  @NonNull
  public static ListItemMentionCenteredBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;
    return new ListItemMentionCenteredBinding((TextView) rootView, text);
  }
}
