/*
 * Wraps a layout whose root is itself an ImageView, so the binding's root and its single public
 * view are the same object. bind checks for null, casts the root, and stores it in both fields.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SecurPassIllustrationTransactionDetailsRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private SecurPassIllustrationTransactionDetailsRecyclerviewItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassIllustrationTransactionDetailsRecyclerviewItemBinding bind(
      @NonNull View rootView) {
    // Throws with the parameter name as its message, instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root view is the ImageView, so a root of any other type makes
    // this cast throw ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new SecurPassIllustrationTransactionDetailsRecyclerviewItemBinding((ImageView) rootView,
        imageView);
  }
}
