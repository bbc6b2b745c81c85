/*
 * Binds a ConstraintLayout root to ten required children: two plain View dividers, four
 * ItemTitleWithValue rows, three TextViews and one ImageView. bind looks each child up by id in a
 * fixed order and stops at the first that is absent, so an instance exists only when all ten were
 * found. The fields are final and set once by the private constructor, and getRoot hands back the
 * same root that was passed to bind.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue;

public final class TransferSummaryContentDetailRevolvingCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever view sits under R.id.T1 satisfies bind.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ItemTitleWithValue revolvingCreditMonthlyAmount;

  @NonNull
  public final TextView revolvingCreditButton;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ItemTitleWithValue revolvingCreditDuration;

  @NonNull
  public final ItemTitleWithValue revolvingCreditCost;

  @NonNull
  public final ItemTitleWithValue revolvingCreditTaeg;

  @NonNull
  public final TextView valueLabel;

  private TransferSummaryContentDetailRevolvingCreditBinding(
      @NonNull ConstraintLayout rootView, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull ItemTitleWithValue revolvingCreditMonthlyAmount,
      @NonNull TextView revolvingCreditButton, @NonNull TextView secondLabel, @NonNull ImageView icon,
      @NonNull ItemTitleWithValue revolvingCreditDuration, @NonNull ItemTitleWithValue revolvingCreditCost,
      @NonNull ItemTitleWithValue revolvingCreditTaeg, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.revolvingCreditMonthlyAmount = revolvingCreditMonthlyAmount;
    this.revolvingCreditButton = revolvingCreditButton;
    this.secondLabel = secondLabel;
    this.icon = icon;
    this.revolvingCreditDuration = revolvingCreditDuration;
    this.revolvingCreditCost = revolvingCreditCost;
    this.revolvingCreditTaeg = revolvingCreditTaeg;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById on rootView, and a null result at any
   * step abandons every lookup after it.
   */
  @NonNull
  public static TransferSummaryContentDetailRevolvingCreditBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id names
    // exactly that view; for example, if R.id.w6 is absent, the six lookups after it never run and
    // the message names R.id.w6.
    missingId: {
      id = R.id.T1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.U1;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.v6;
      // The result type is inferred from this declaration, so a view under this id of another type
      // causes ClassCastException at the assignment rather than a null.
      ItemTitleWithValue revolvingCreditMonthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (revolvingCreditMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.w6;
      TextView revolvingCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (revolvingCreditButton == null) {
        break missingId;
      }

      id = R.id.x6;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.y6;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.z6;
      ItemTitleWithValue revolvingCreditDuration = ViewBindings.findChildViewById(rootView, id);
      if (revolvingCreditDuration == null) {
        break missingId;
      }

      id = R.id.A6;
      ItemTitleWithValue revolvingCreditCost = ViewBindings.findChildViewById(rootView, id);
      if (revolvingCreditCost == null) {
        break missingId;
      }

      id = R.id.B6;
      ItemTitleWithValue revolvingCreditTaeg = ViewBindings.findChildViewById(rootView, id);
      if (revolvingCreditTaeg == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast of rootView to
      // ConstraintLayout happens only at this point.
      return new TransferSummaryContentDetailRevolvingCreditBinding((ConstraintLayout) rootView,
          firstDivider, secondDivider, revolvingCreditMonthlyAmount, revolvingCreditButton, secondLabel, icon, revolvingCreditDuration,
          revolvingCreditCost, revolvingCreditTaeg, valueLabel);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a null return, so callers get
    // either a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
