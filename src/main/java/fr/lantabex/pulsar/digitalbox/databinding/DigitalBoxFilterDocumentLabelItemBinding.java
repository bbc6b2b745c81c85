/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and exposes its image and text
 * children as fields. There is no inflate method, so callers inflate the layout elsewhere and pass
 * the root to bind, which looks up both children and builds the binding.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.digitalbox.R;

public final class DigitalBoxFilterDocumentLabelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  private DigitalBoxFilterDocumentLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up R.id.q and then R.id.r. The root is cast to ConstraintLayout only after both are
   * found, so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  public static DigitalBoxFilterDocumentLabelItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.q;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.r;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new DigitalBoxFilterDocumentLabelItemBinding((ConstraintLayout) rootView, iconImage,
          labelText);
    }
    // id still holds the id of the lookup that failed, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
