/*
 * Binds a layout of a chip group, two image views, a text view and a ConstraintLayout Group
 * beneath a ConstraintLayout root. There is no inflate method, so the caller must supply an
 * already inflated view. bind looks each child up by id and either returns a binding holding them
 * all or throws naming the first id not found.
 */
package fr.lantabex.pulsar.accountssdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fr.lantabex.pulsar.accountssdk.R;

public final class PeriodSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconStart;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. It is found by id
   * like the others and is required, so a layout lacking it fails binding.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView message;

  private PeriodSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull ImageView iconEnd, @NonNull ImageView iconStart,
      @NonNull Group group, @NonNull TextView message) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.group = group;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodSelectionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The group is checked last, so a layout lacking both the message and the group reports the
    // message id.
    missingId: {
      id = R.id.i;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.r;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.t;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.C;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.D;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      return new PeriodSelectionFragmentBinding((ConstraintLayout) rootView, chipGroup, iconEnd,
          iconStart, group, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
