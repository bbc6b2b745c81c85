/*
 * Binds an error view rooted at a ConstraintLayout with a button, an image and two text views.
 * bind tries O0, m2, F3 and k4 in that order and reports the first absent one by resource name in
 * a NullPointerException. Otherwise it casts the root and builds the holder, so every field of a
 * returned instance is set.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankDecoupledErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * A second TextView, distinct from titleView; bind reads it from k4, while titleView comes from
   * F3.
   */
  @NonNull
  public final TextView titleView0;

  private AggregationBankDecoupledErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ImageView imageView, @NonNull TextView titleView,
      @NonNull TextView titleView0) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.titleView = titleView;
    this.titleView0 = titleView0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankDecoupledErrorBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    int id;
    missingId: {
      // If both m2 and k4 were missing, the message would name m2, the earlier lookup.
      id = R.id.O0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.m2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.F3;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.k4;
      TextView titleView0 = ViewBindings.findChildViewById(rootView, id);
      if (titleView0 == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows the lookups, so missing children are reported ahead of a
      // wrong root type.
      return new AggregationBankDecoupledErrorBinding((ConstraintLayout) rootView, button,
          imageView, titleView, titleView0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
