/*
 * Wraps a HorizontalScrollView root that holds a ChipGroup. There is no inflate method, so callers
 * inflate the layout themselves and pass the root to bind, which finds the ChipGroup by R.id.h and
 * throws naming that id if it is absent.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import fr.lantabex.pulsar.digitalbox.R;

public final class DigitalBoxTypePickerAdapterBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private DigitalBoxTypePickerAdapterBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalBoxTypePickerAdapterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.h;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The cast runs only after the ChipGroup is found; a root of another type then throws
      // ClassCastException.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new DigitalBoxTypePickerAdapterBinding((HorizontalScrollView) rootView, chipGroup,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
