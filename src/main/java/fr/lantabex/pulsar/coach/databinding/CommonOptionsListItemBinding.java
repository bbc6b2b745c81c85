/*
 * Wraps a ChipGroup holding two chips that are reached by id as firstChip and secondChip. bind
 * finds them in that order and builds the binding only when both exist. Otherwise it throws,
 * naming the first id it could not find.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import fr.lantabex.pulsar.coach.R;

public final class CommonOptionsListItemBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  private CommonOptionsListItemBinding(@NonNull ChipGroup rootView, @NonNull Chip firstChip,
      @NonNull Chip secondChip) {
    this.rootView = rootView;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  /**
   * The root itself must be a ChipGroup, because it is cast after both lookups. A root of another
   * type passes the id checks and then fails with ClassCastException.
   */
  @NonNull
  public static CommonOptionsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.firstChip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.secondChip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      return new CommonOptionsListItemBinding((ChipGroup) rootView, firstChip, secondChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
