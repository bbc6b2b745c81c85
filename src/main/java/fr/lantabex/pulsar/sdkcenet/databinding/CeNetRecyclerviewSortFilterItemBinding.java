/*
 * Binds an item layout whose ConstraintLayout root holds a TextView and a Material Chip, exposed
 * as final fields. The caller inflates the view, and bind then checks both children before the
 * private constructor runs, so neither field is ever null.
 */
package fr.lantabex.pulsar.sdkcenet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import fr.lantabex.pulsar.sdkcenet.R;

public final class CeNetRecyclerviewSortFilterItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView textView;

  public final Chip chip;

  private CeNetRecyclerviewSortFilterItemBinding(ConstraintLayout rootView,
      TextView textView, Chip chip) {
    this.rootView = rootView;
    this.textView = textView;
    this.chip = chip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, text_view then chip, and the first one that is missing decides
   * the error. Example: if both are absent, the exception names text_view, because the break
   * happens before chip is searched.
   */
  public static CeNetRecyclerviewSortFilterItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown even
      // when both children exist.
      return new CeNetRecyclerviewSortFilterItemBinding((ConstraintLayout) rootView, textView, chip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
