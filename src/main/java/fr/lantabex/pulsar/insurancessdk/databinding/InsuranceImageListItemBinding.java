/*
 * Binds a list item whose whole layout is one ImageView; the same view is exposed both as the root
 * and as image, and no child is looked up.
 */
package fr.lantabex.pulsar.insurancessdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InsuranceImageListItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private InsuranceImageListItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceImageListItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView before the cast; a root that
    // is not an ImageView fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView image = (ImageView) rootView;
    return new InsuranceImageListItemBinding((ImageView) rootView, image);
  }
}
