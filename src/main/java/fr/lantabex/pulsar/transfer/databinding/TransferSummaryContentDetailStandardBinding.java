/*
 * Binds a ConstraintLayout root to eight required ItemTitleWithValue children looked up by id.
 * bind checks them in the order the fields are declared and constructs the binding only once all
 * eight exist; the first absent one aborts the rest and becomes an exception naming its resource.
 * getRoot returns the root given to bind, and the children are final and fixed for the binding's
 * lifetime.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue;

public final class TransferSummaryContentDetailStandardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemTitleWithValue transferSummaryDateStart;

  @NonNull
  public final ItemTitleWithValue transferSummaryDebitLabel;

  @NonNull
  public final ItemTitleWithValue transferSummaryFee;

  @NonNull
  public final ItemTitleWithValue transferSummaryFrequency;

  @NonNull
  public final ItemTitleWithValue transferSummaryDateEnd;

  @NonNull
  public final ItemTitleWithValue transferSummaryWeroFrequency;

  @NonNull
  public final ItemTitleWithValue transferSummaryCreditRefLabel;

  @NonNull
  public final ItemTitleWithValue transferSummaryCreditLabel;

  /**
   * Private so that only bind, after checking every child, can build an instance.
   */
  private TransferSummaryContentDetailStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemTitleWithValue transferSummaryDateStart, @NonNull ItemTitleWithValue transferSummaryDebitLabel,
      @NonNull ItemTitleWithValue transferSummaryFee, @NonNull ItemTitleWithValue transferSummaryFrequency,
      @NonNull ItemTitleWithValue transferSummaryDateEnd, @NonNull ItemTitleWithValue transferSummaryWeroFrequency,
      @NonNull ItemTitleWithValue transferSummaryCreditRefLabel, @NonNull ItemTitleWithValue transferSummaryCreditLabel) {
    this.rootView = rootView;
    this.transferSummaryDateStart = transferSummaryDateStart;
    this.transferSummaryDebitLabel = transferSummaryDebitLabel;
    this.transferSummaryFee = transferSummaryFee;
    this.transferSummaryFrequency = transferSummaryFrequency;
    this.transferSummaryDateEnd = transferSummaryDateEnd;
    this.transferSummaryWeroFrequency = transferSummaryWeroFrequency;
    this.transferSummaryCreditRefLabel = transferSummaryCreditRefLabel;
    this.transferSummaryCreditLabel = transferSummaryCreditLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every child has the same declared type, so failure comes from a missing id, a view under an id
   * that is not an ItemTitleWithValue, or a root that is not a ConstraintLayout.
   */
  @NonNull
  public static TransferSummaryContentDetailStandardBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id fixed at the failing lookup: if R.id.m6 and R.id.n6 are
    // found but R.id.p6 is not, id is R.id.p6 on the error path, and R.id.q6 through R.id.E6 are
    // never searched.
    missingId: {
      id = R.id.m6;
      ItemTitleWithValue transferSummaryDateStart = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryDateStart == null) {
        break missingId;
      }

      id = R.id.n6;
      ItemTitleWithValue transferSummaryDebitLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryDebitLabel == null) {
        break missingId;
      }

      id = R.id.p6;
      ItemTitleWithValue transferSummaryFee = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryFee == null) {
        break missingId;
      }

      id = R.id.q6;
      ItemTitleWithValue transferSummaryFrequency = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryFrequency == null) {
        break missingId;
      }

      id = R.id.r6;
      ItemTitleWithValue transferSummaryDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryDateEnd == null) {
        break missingId;
      }

      id = R.id.t6;
      ItemTitleWithValue transferSummaryWeroFrequency = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryWeroFrequency == null) {
        break missingId;
      }

      id = R.id.u6;
      ItemTitleWithValue transferSummaryCreditRefLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryCreditRefLabel == null) {
        break missingId;
      }

      id = R.id.E6;
      ItemTitleWithValue transferSummaryCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryCreditLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; since all eight share one type, a
      // swapped pair would still compile and bind rows to the wrong fields.
      return new TransferSummaryContentDetailStandardBinding((ConstraintLayout) rootView, transferSummaryDateStart,
          transferSummaryDebitLabel, transferSummaryFee, transferSummaryFrequency, transferSummaryDateEnd, transferSummaryWeroFrequency, transferSummaryCreditRefLabel, transferSummaryCreditLabel);
    }
    // Resolved only on failure, so the successful path never queries Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
