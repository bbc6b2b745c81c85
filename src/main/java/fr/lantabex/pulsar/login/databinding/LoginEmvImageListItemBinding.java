/*
 * Wraps a list item whose whole layout is a single ImageView. bind checks the view for null, casts
 * it and stores it as both root and image, so the two fields always point to the same view.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class LoginEmvImageListItemBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView image;

  private LoginEmvImageListItemBinding(@NonNull ImageView root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginEmvImageListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root view is not an ImageView.
    ImageView root = (ImageView) rootView;
    return new LoginEmvImageListItemBinding(root, root);
  }
}
