/*
 * Wraps a list item whose whole layout is one NumberedTextView. bind casts the given view and
 * stores it as both root and text, so the two fields are one object.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.lantabex.pulsar.ui.widget.NumberedTextView;

@SuppressWarnings("all")
public final class LoginEmvNumberedTextListItemBinding implements ViewBinding {
  @NonNull
  private final NumberedTextView root;

  @NonNull
  public final NumberedTextView text;

  private LoginEmvNumberedTextListItemBinding(@NonNull NumberedTextView root,
      @NonNull NumberedTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public NumberedTextView getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginEmvNumberedTextListItemBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the parameter, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    NumberedTextView root = (NumberedTextView) rootView;
    return new LoginEmvNumberedTextListItemBinding(root, root);
  }
}
