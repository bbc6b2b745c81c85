/*
 * Holds typed references to a LinearLayout root containing a title TextView and a RadioGroup. bind
 * resolves both children and throws if either is missing.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class FilterItemRadiogroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup items;

  @NonNull
  public final TextView titleText;

  private FilterItemRadiogroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup items, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.items = items;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemRadiogroupBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.A2;
      // The assignment target fixes the expected type, so a view at A2 that is not a RadioGroup
      // fails with ClassCastException rather than the missing-view error.
      RadioGroup items = ViewBindings.findChildViewById(view, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.S4;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      return new FilterItemRadiogroupBinding((LinearLayout) view, items, titleText);
    }
    // Only reached through a break; id then holds whichever of A2 or S4 failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
