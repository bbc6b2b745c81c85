/*
 * Wraps a cell view that is already inflated and gives typed access to its nine child views.
 * Unlike the activity bindings it has no inflate methods, so callers inflate the layout themselves
 * and pass its root to bind. bind checks the ids in a fixed order and throws on the first one
 * absent, so a cell built from the wrong layout fails at bind time rather than when a field is
 * first read.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class ThresholdsDetailsContentCellBinding implements ViewBinding {
  public final ImageView imageView;

  public final Divider divider;

  public final DiscreetTextView infoThresholdsDetailsInUse;

  public final TextView thresholdsDetailsInUse;

  public final TextView thresholdsDetailsInUseTitle;

  public final DiscreetTextView thresholdsDetailsOngoing;

  public final TextView thirdTextView;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView thresholdsDetailsOngoingValue;

  private final ConstraintLayout rootLayout;

  /**
   * The parameter order mirrors the lookup order in bind; several parameters share the TextView
   * type, so swapping two of them would still compile yet wire the wrong views.
   */
  private ThresholdsDetailsContentCellBinding(ConstraintLayout rootLayout,
      ImageView imageView,
      Divider divider,
      DiscreetTextView infoThresholdsDetailsInUse,
      TextView thresholdsDetailsInUse,
      TextView thresholdsDetailsInUseTitle,
      DiscreetTextView thresholdsDetailsOngoing,
      TextView thirdTextView,
      @NonNull View separatorBottom,
      @NonNull TextView thresholdsDetailsOngoingValue) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.divider = divider;
    this.infoThresholdsDetailsInUse = infoThresholdsDetailsInUse;
    this.thresholdsDetailsInUse = thresholdsDetailsInUse;
    this.thresholdsDetailsInUseTitle = thresholdsDetailsInUseTitle;
    this.thresholdsDetailsOngoing = thresholdsDetailsOngoing;
    this.thirdTextView = thirdTextView;
    this.separatorBottom = separatorBottom;
    this.thresholdsDetailsOngoingValue = thresholdsDetailsOngoingValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Must receive the cell's root ConstraintLayout itself, because that view is cast and stored as
   * the root, and all lookups search beneath it.
   */
  public static ThresholdsDetailsContentCellBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.S3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.K5;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.k6;
      DiscreetTextView infoThresholdsDetailsInUse = ViewBindings.findChildViewById(rootView, id);
      if (infoThresholdsDetailsInUse == null) {
        break missingId;
      }

      id = R.id.l6;
      TextView thresholdsDetailsInUse = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsDetailsInUse == null) {
        break missingId;
      }

      id = R.id.m6;
      TextView thresholdsDetailsInUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsDetailsInUseTitle == null) {
        break missingId;
      }

      id = R.id.n6;
      // Requesting DiscreetTextView means a view of another class under R.id.n6 throws
      // ClassCastException instead of being reported as missing.
      DiscreetTextView thresholdsDetailsOngoing = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsDetailsOngoing == null) {
        break missingId;
      }

      id = R.id.o6;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.separatorBottom;
      // Typed as plain View, so a view of any class with this id satisfies the check.
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.thresholdsDetailsOngoingValue;
      TextView thresholdsDetailsOngoingValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsDetailsOngoingValue == null) {
        break missingId;
      }

      // Ten references go in, the cast root plus the nine looked-up views, in the constructor's
      // parameter order.
      return new ThresholdsDetailsContentCellBinding((ConstraintLayout) rootView, imageView, divider, infoThresholdsDetailsInUse, thresholdsDetailsInUse, thresholdsDetailsInUseTitle, thresholdsDetailsOngoing, thirdTextView, separatorBottom, thresholdsDetailsOngoingValue);
    }
    // Example: a view from another layout that lacks R.id.S3 fails at the first check, so the
    // message names that id even if other ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
