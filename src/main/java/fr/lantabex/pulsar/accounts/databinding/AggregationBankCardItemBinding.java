/*
 * Holds direct references to the views of one item layout rooted at a ConstraintLayout: a check
 * box, an image and two text views. The static bind method is the only way to build it. It checks
 * every required child before the private constructor runs, so a built instance never has a null
 * field. A missing child ends bind with a NullPointerException that names the id in resource form.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes its one cast root for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  private AggregationBankCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull CheckBox checkBox, @NonNull ImageView imageView,
      @NonNull TextView labelView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.layout = layout;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The cast to ConstraintLayout comes before any lookup, so a root of another type fails with
   * ClassCastException even when all children exist.
   */
  @NonNull
  public static AggregationBankCardItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Ids are tried in the order t0, w0, z0, D0; if w0 and D0 were both absent, only w0 would be
      // reported.
      id = R.id.t0;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.w0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.D0;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new AggregationBankCardItemBinding((ConstraintLayout) rootView, layout, checkBox,
          imageView, labelView, valueView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
