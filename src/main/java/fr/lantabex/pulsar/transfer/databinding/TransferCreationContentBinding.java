/*
 * Binds the fifteen required children of a ConstraintLayout-rooted content section to typed final
 * fields. The section has no inflate method: TransferCreationBinding.bind finds the section's root
 * and calls bind here, or a caller can pass any view whose tree holds the same IDs. bind looks
 * each child up in a fixed order and jumps to a single throw with the failing ID when one is
 * absent. Otherwise it passes every view to the private constructor in that same order.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.AccountButton;
import fr.lantabex.pulsar.transfer.ui.widget.edittext.AmountTransferEditTextLayout;
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue;

public final class TransferCreationContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * accountDebitListTransferButton and accountCreditListTransferButton have one type, so bind
   * could swap them without a compile error; only the ID set before each lookup tells them apart.
   */
  @NonNull
  public final AccountButton accountDebitListTransferButton;

  @NonNull
  public final AccountButton accountCreditListTransferButton;

  @NonNull
  public final MaterialCardView buttonEditTransfer;

  @NonNull
  public final MaterialButton buttonValidateTransferSpecifications;

  /**
   * transferEditionDescription and subtitle are both TextView and filled from adjacent lookups, so
   * their ID order must match the constructor arguments.
   */
  @NonNull
  public final TextView transferEditionDescription;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView transferEditionImage;

  /**
   * transferFrequency starts a run of seven ItemTitleWithValue fields that differ only by the ID
   * used to find them.
   */
  @NonNull
  public final ItemTitleWithValue transferFrequency;

  @NonNull
  public final ItemTitleWithValue transferLabelCredit;

  @NonNull
  public final ItemTitleWithValue transferLabelCreditReference;

  @NonNull
  public final ItemTitleWithValue transferLabelDebit;

  @NonNull
  public final ItemTitleWithValue transferPeriodicity;

  @NonNull
  public final ItemTitleWithValue transferStartDate;

  @NonNull
  public final ItemTitleWithValue transferEndDate;

  /**
   * Typed as AmountTransferEditTextLayout; bind assigns the view under its ID to this type, so any
   * other view class there throws ClassCastException.
   */
  @NonNull
  public final AmountTransferEditTextLayout transferAmountLayout;




  /**
   * transferAmountLayout is the sixth argument but is assigned last. Argument order follows the lookups in
   * bind, not the field order.
   */
  private TransferCreationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountButton accountDebitListTransferButton, @NonNull AccountButton accountCreditListTransferButton,
      @NonNull MaterialCardView buttonEditTransfer, @NonNull MaterialButton buttonValidateTransferSpecifications,
      @NonNull AmountTransferEditTextLayout transferAmountLayout, @NonNull TextView transferEditionDescription,
      @NonNull TextView subtitle, @NonNull ImageView transferEditionImage,
      @NonNull ItemTitleWithValue transferFrequency, @NonNull ItemTitleWithValue transferLabelCredit,
      @NonNull ItemTitleWithValue transferLabelCreditReference, @NonNull ItemTitleWithValue transferLabelDebit,
      @NonNull ItemTitleWithValue transferPeriodicity, @NonNull ItemTitleWithValue transferStartDate,
      @NonNull ItemTitleWithValue transferEndDate) {
    this.rootView = rootView;
    this.accountDebitListTransferButton = accountDebitListTransferButton;
    this.accountCreditListTransferButton = accountCreditListTransferButton;
    this.buttonEditTransfer = buttonEditTransfer;
    this.buttonValidateTransferSpecifications = buttonValidateTransferSpecifications;
    this.transferEditionDescription = transferEditionDescription;
    this.subtitle = subtitle;
    this.transferEditionImage = transferEditionImage;
    this.transferFrequency = transferFrequency;
    this.transferLabelCredit = transferLabelCredit;
    this.transferLabelCreditReference = transferLabelCreditReference;
    this.transferLabelDebit = transferLabelDebit;
    this.transferPeriodicity = transferPeriodicity;
    this.transferStartDate = transferStartDate;
    this.transferEndDate = transferEndDate;
    // Assigning this last changes nothing observable, since every final field is written before
    // the constructor returns.
    this.transferAmountLayout = transferAmountLayout;
  }

  /**
   * Returns the view passed to bind, which for TransferCreationBinding is the content view it
   * found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Called by TransferCreationBinding.bind with its content view, but works on any view holding
   * these IDs. The root must be a ConstraintLayout because the constructor receives a cast of it.
   */
  @NonNull
  public static TransferCreationContentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported below.
    int id;
    // Each break leaves id at the ID that failed, so exactly one ID, the earliest absent in lookup
    // order, reaches the message. For example, with subtitle and transferEndDate both missing,
    // subtitle's ID is named, as its lookup runs seventh.
    missingId: {
      id = R.id.c;
      AccountButton accountDebitListTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDebitListTransferButton == null) {
        break missingId;
      }

      id = R.id.d;
      AccountButton accountCreditListTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (accountCreditListTransferButton == null) {
        break missingId;
      }

      id = R.id.a0;
      MaterialCardView buttonEditTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditTransfer == null) {
        break missingId;
      }

      id = R.id.f0;
      MaterialButton buttonValidateTransferSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateTransferSpecifications == null) {
        break missingId;
      }

      id = R.id.h4;
      // Looked up fifth, before the description, so a missing amount field is reported ahead of
      // any missing text, image or row.
      AmountTransferEditTextLayout transferAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountLayout == null) {
        break missingId;
      }

      id = R.id.i4;
      TextView transferEditionDescription = ViewBindings.findChildViewById(rootView, id);
      if (transferEditionDescription == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView transferEditionImage = ViewBindings.findChildViewById(rootView, id);
      if (transferEditionImage == null) {
        break missingId;
      }

      id = R.id.x4;
      ItemTitleWithValue transferFrequency = ViewBindings.findChildViewById(rootView, id);
      if (transferFrequency == null) {
        break missingId;
      }

      id = R.id.D4;
      ItemTitleWithValue transferLabelCredit = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCredit == null) {
        break missingId;
      }

      id = R.id.V4;
      ItemTitleWithValue transferLabelCreditReference = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCreditReference == null) {
        break missingId;
      }

      id = R.id.c5;
      ItemTitleWithValue transferLabelDebit = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebit == null) {
        break missingId;
      }

      id = R.id.d5;
      ItemTitleWithValue transferPeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (transferPeriodicity == null) {
        break missingId;
      }

      id = R.id.P5;
      ItemTitleWithValue transferStartDate = ViewBindings.findChildViewById(rootView, id);
      if (transferStartDate == null) {
        break missingId;
      }

      id = R.id.f6;
      ItemTitleWithValue transferEndDate = ViewBindings.findChildViewById(rootView, id);
      if (transferEndDate == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; with seven ItemTitleWithValue, two
      // AccountButton and two TextView parameters, a swapped pair still compiles and binds views
      // to the wrong fields.
      return new TransferCreationContentBinding((ConstraintLayout) rootView, accountDebitListTransferButton,
          accountCreditListTransferButton, buttonEditTransfer, buttonValidateTransferSpecifications, transferAmountLayout, transferEditionDescription, subtitle, transferEditionImage, transferFrequency,
          transferLabelCredit, transferLabelCreditReference, transferLabelDebit, transferPeriodicity, transferStartDate, transferEndDate);
    }
    // The ID becomes its full resource name, in the form package:id/name, so the message points at
    // the layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
