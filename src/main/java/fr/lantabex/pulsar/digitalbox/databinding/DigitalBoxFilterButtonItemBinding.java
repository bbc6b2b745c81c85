/*
 * Binds a view whose root is a ChipGroup holding one required Chip. Only bind exists, so the
 * caller inflates the view itself.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import fr.lantabex.pulsar.digitalbox.R;

public final class DigitalBoxFilterButtonItemBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final Chip chip;

  private DigitalBoxFilterButtonItemBinding(@NonNull ChipGroup rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalBoxFilterButtonItemBinding bind(@NonNull View rootView) {
    // A single lookup among the root's descendants. A missing chip produces an exception that
    // names its resource id.
    Chip chip = ViewBindings.findChildViewById(rootView, R.id.m);
    if (chip == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ChipGroup throws ClassCastException here.
    return new DigitalBoxFilterButtonItemBinding((ChipGroup) rootView, chip);
  }
}
