/*
 * Holds typed references to a LinearLayout root containing a title TextView and a ChipGroup. bind
 * is the only factory, and it requires both children to be present.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fr.lantabex.pulsar.accounts.R;

public final class FilterItemChipgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView titleText;

  private FilterItemChipgroupBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemChipgroupBinding bind(@NonNull View view) {
    // On a failed lookup, id is left at that lookup's value, so the thrown message names the
    // missing child: A2 is checked first, then S4.
    int id;
    missingId: {
      id = R.id.A2;
      ChipGroup chipGroup = ViewBindings.findChildViewById(view, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.S4;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FilterItemChipgroupBinding((LinearLayout) view, chipGroup, titleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
