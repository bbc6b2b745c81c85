/*
 * Holds typed references to a row layout of a VAT summary list, with edit and delete buttons,
 * three dividers, a guideline, and text views for label, caption, amount, net and VAT values. Its
 * only factory, bind, takes an already inflated row root, resolves the eleven children by id in a
 * fixed order and passes them to the private constructor, so every field is set and non-null.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class VatSummaryEntryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final Divider topDivider;

  @NonNull
  public final Divider middleDivider;

  @NonNull
  public final Divider bottomDivider;

  @NonNull
  public final DiscreetTextView labelText;

  @NonNull
  public final TextView captionText;

  /**
   * A Guideline is bound like any other child, though it only positions constraints and draws
   * nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final DiscreetTextView amountText;

  @NonNull
  public final TextView netText;

  @NonNull
  public final TextView vatText;

  private VatSummaryEntryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editButton, @NonNull Divider topDivider,
      @NonNull Divider middleDivider, @NonNull Divider bottomDivider,
      @NonNull DiscreetTextView labelText, @NonNull TextView captionText,
      @NonNull Guideline guideline, @NonNull MaterialButton deleteButton,
      @NonNull DiscreetTextView amountText, @NonNull TextView netText, @NonNull TextView vatText) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.labelText = labelText;
    this.captionText = captionText;
    this.guideline = guideline;
    this.deleteButton = deleteButton;
    this.amountText = amountText;
    this.netText = netText;
    this.vatText = vatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must supply a root inflated elsewhere, since no inflate method exists; the root must
   * be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static VatSummaryEntryRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.o1;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // The three divider ids s1, t1 and u1 are checked in that order, so a row lacking both the
      // middle and bottom dividers reports t1.
      id = R.id.s1;
      Divider topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.t1;
      Divider middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.u1;
      Divider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.J1;
      DiscreetTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.K1;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Resolved like the views around it; a Guideline absent from the layout fails the bind just
      // as an absent button would.
      id = R.id.X1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.X2;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.s5;
      DiscreetTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // t5 and u5 are looked up after amountText; the VAT text id u5 is also read as the value
      // text by VatSummaryNoVatRowBinding.
      id = R.id.t5;
      TextView netText = ViewBindings.findChildViewById(rootView, id);
      if (netText == null) {
        break missingId;
      }

      id = R.id.u5;
      TextView vatText = ViewBindings.findChildViewById(rootView, id);
      if (vatText == null) {
        break missingId;
      }

      return new VatSummaryEntryRowBinding((ConstraintLayout) rootView, editButton, topDivider,
          middleDivider, bottomDivider, labelText, captionText, guideline, deleteButton, amountText,
          netText, vatText);
    }
    // Reached only through a break; the message carries the resource name of the first id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
