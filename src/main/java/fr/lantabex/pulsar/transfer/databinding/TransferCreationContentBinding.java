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

/**
 * Binds the transfer creation form. All sixteen children are required, and this binding also
 * serves as the nested content of TransferCreationBinding.
 */
public final class TransferCreationContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountButton firstAccountButton;

  @NonNull
  public final AccountButton secondAccountButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton accountCreditListTransferButton;

  @NonNull
  public final TextView transferEditionDescription;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView transferEditionImage;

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
  public final ItemTitleWithValue detailItem7;

  @NonNull
  public final AmountTransferEditTextLayout transferAmountLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton accountDebitListTransferButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonEditTransfer;

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonValidateTransferSpecifications;

  /**
   * transferAmountLayout is the sixth argument but is assigned last. Argument order follows the lookups in
   * bind, not the field order.
   */
  private TransferCreationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountButton firstAccountButton, @NonNull AccountButton secondAccountButton,
      @NonNull MaterialCardView card, @NonNull MaterialButton accountCreditListTransferButton,
      @NonNull AmountTransferEditTextLayout transferAmountLayout, @NonNull TextView transferEditionDescription,
      @NonNull TextView subtitle, @NonNull ImageView transferEditionImage,
      @NonNull ItemTitleWithValue transferFrequency, @NonNull ItemTitleWithValue transferLabelCredit,
      @NonNull ItemTitleWithValue transferLabelCreditReference, @NonNull ItemTitleWithValue transferLabelDebit,
      @NonNull ItemTitleWithValue transferPeriodicity, @NonNull ItemTitleWithValue transferStartDate,
      @NonNull ItemTitleWithValue detailItem7) {
    this.rootView = rootView;
    this.accountDebitListTransferButton = ViewBindings.findChildViewById(rootView, R.id.accountDebitListTransferButton);
    this.buttonEditTransfer = ViewBindings.findChildViewById(rootView, R.id.buttonEditTransfer);
    this.buttonValidateTransferSpecifications = ViewBindings.findChildViewById(rootView, R.id.buttonValidateTransferSpecifications);
    this.firstAccountButton = firstAccountButton;
    this.secondAccountButton = secondAccountButton;
    this.card = card;
    this.accountCreditListTransferButton = accountCreditListTransferButton;
    this.transferEditionDescription = transferEditionDescription;
    this.subtitle = subtitle;
    this.transferEditionImage = transferEditionImage;
    this.transferFrequency = transferFrequency;
    this.transferLabelCredit = transferLabelCredit;
    this.transferLabelCreditReference = transferLabelCreditReference;
    this.transferLabelDebit = transferLabelDebit;
    this.transferPeriodicity = transferPeriodicity;
    this.transferStartDate = transferStartDate;
    this.detailItem7 = detailItem7;
    this.transferAmountLayout = transferAmountLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When called from TransferCreationBinding, a missing child here surfaces from that screen's
   * bind as well.
   */
  @NonNull
  public static TransferCreationContentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported below.
    int id;
    // Each lookup stores its ID in id first, so the break names the first absent view in this
    // fixed order.
    missingId: {
      id = R.id.c;
      AccountButton firstAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (firstAccountButton == null) {
        break missingId;
      }

      id = R.id.d;
      AccountButton secondAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (secondAccountButton == null) {
        break missingId;
      }

      id = R.id.a0;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.f0;
      MaterialButton accountCreditListTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (accountCreditListTransferButton == null) {
        break missingId;
      }

      id = R.id.h4;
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

      // The seven detail items share one type. Swapping their IDs would still compile and bind
      // without error, but would put each value in the wrong row.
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
      ItemTitleWithValue detailItem7 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem7 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type throws ClassCastException rather than the missing-view message.
      return new TransferCreationContentBinding((ConstraintLayout) rootView, firstAccountButton,
          secondAccountButton, card, accountCreditListTransferButton, transferAmountLayout, transferEditionDescription, subtitle, transferEditionImage, transferFrequency,
          transferLabelCredit, transferLabelCreditReference, transferLabelDebit, transferPeriodicity, transferStartDate, detailItem7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
