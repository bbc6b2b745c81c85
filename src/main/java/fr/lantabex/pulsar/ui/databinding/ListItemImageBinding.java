/*
 * Binds a layout whose root is itself the ImageView, so image and getRoot both return that same
 * view.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private ListItemImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Checks for null first, then casts the same root for both fields. No child lookup happens, and
   * a root that is not an ImageView throws ClassCastException.
   */
  @NonNull
  public static ListItemImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView brandLogoListItem = (ImageView) rootView;
    return new ListItemImageBinding((ImageView) rootView, brandLogoListItem);
  }
}
