/*
 * Binds an inflated history row: date, title and status texts, a status image, a direction icon, a
 * balance view and a layout guideline, all under a ConstraintLayout root. The bind method checks
 * seven children in a fixed order and builds the binding only when all are present; otherwise it
 * throws with the name of the first missing ID.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.transfer.R;

public final class TransferRecyclerviewHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final DiscreetTextView balanceText;

  /**
   * Takes nine views, one of which is the root passed again as container; bind calls it only after
   * every lookup has succeeded.
   */
  private TransferRecyclerviewHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView dateText,
      @NonNull Guideline guideline, @NonNull ImageView statusImage, @NonNull TextView titleText,
      @NonNull ImageView directionIcon, @NonNull TextView statusLabel,
      @NonNull DiscreetTextView balanceText) {
    this.rootView = rootView;
    this.container = container;
    this.dateText = dateText;
    this.guideline = guideline;
    this.statusImage = statusImage;
    this.titleText = titleText;
    this.directionIcon = directionIcon;
    this.statusLabel = statusLabel;
    this.balanceText = balanceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecyclerviewHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other row bindings, the root is cast before any lookup, so a root of the wrong
      // type throws ClassCastException at once, even if children are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each of the seven lookups below overwrites id first, so after a break id names the view
      // that was not found.
      id = R.id.G0;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The guideline is looked up and required like any visible child; if it is absent, bind
      // fails here just as it would for a missing text.
      id = R.id.h1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.N1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.y3;
      ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.x3;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The balance view must be a DiscreetTextView; a child of another class at this ID fails
      // with ClassCastException when the lookup result is assigned.
      id = R.id.O6;
      DiscreetTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // The first argument and container are the same root object, and the other seven arguments
      // are the views found above in the same order.
      return new TransferRecyclerviewHistoryListItemBinding((ConstraintLayout) rootView, container,
          dateText, guideline, statusImage, titleText, directionIcon, statusLabel, balanceText);
    }
    // The error path is reached only by a break; id still holds the failed lookup's ID, and its
    // resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
