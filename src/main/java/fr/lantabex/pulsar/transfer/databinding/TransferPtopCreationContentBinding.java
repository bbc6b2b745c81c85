/*
 * Groups the views of one content section: two AccountButton widgets, a card, an amount field, a
 * label, a subtitle, an image, a validate button and two ItemTitleWithValue rows. There is no
 * inflate method. A binding comes only from bind on a view that already exists, which
 * TransferPtopCreationBinding.bind supplies from its R.id.Q1 lookup. bind resolves ten ids in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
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

public final class TransferPtopCreationContentBinding implements ViewBinding {
  /**
   * ConstraintLayout root of the section; bind casts the given view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.c. The credit button under R.id.d has the same type, so only the id tells the
   * two apart.
   */
  @NonNull
  public final AccountButton accountDebitListTransferButton;

  @NonNull
  public final AccountButton accountCreditListTransferButton;

  /**
   * Card found under R.id.a0. The label, subtitle and image fields are looked up separately, by
   * i4, t4 and w4.
   */
  @NonNull
  public final MaterialCardView transferEditionButton;

  @NonNull
  public final MaterialButton buttonValidateTransferPaylib;

  @NonNull
  public final AmountTransferEditTextLayout transferAmountLayout;

  @NonNull
  public final TextView transferEditionLabel;

  @NonNull
  public final TextView transferEditionSubtitle;

  @NonNull
  public final ImageView transferEditionImage;

  @NonNull
  public final ItemTitleWithValue transferLabelDebit;

  @NonNull
  public final ItemTitleWithValue transferLabelCredit;




  /**
   * Private. bind calls it only after all ten lookups succeed, passing the arguments in the same
   * order as the lookups.
   */
  private TransferPtopCreationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountButton accountDebitListTransferButton,
      @NonNull AccountButton accountCreditListTransferButton, @NonNull MaterialCardView transferEditionButton,
      @NonNull MaterialButton buttonValidateTransferPaylib, @NonNull AmountTransferEditTextLayout transferAmountLayout,
      @NonNull TextView transferEditionLabel, @NonNull TextView transferEditionSubtitle, @NonNull ImageView transferEditionImage,
      @NonNull ItemTitleWithValue transferLabelDebit, @NonNull ItemTitleWithValue transferLabelCredit) {
    this.rootView = rootView;
    this.accountDebitListTransferButton = accountDebitListTransferButton;
    this.accountCreditListTransferButton = accountCreditListTransferButton;
    this.transferEditionButton = transferEditionButton;
    this.buttonValidateTransferPaylib = buttonValidateTransferPaylib;
    this.transferAmountLayout = transferAmountLayout;
    this.transferEditionLabel = transferEditionLabel;
    this.transferEditionSubtitle = transferEditionSubtitle;
    this.transferEditionImage = transferEditionImage;
    this.transferLabelDebit = transferLabelDebit;
    this.transferLabelCredit = transferLabelCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the section's root, not a parent; the view that TransferPtopCreationBinding finds under
   * R.id.Q1 is one such root. On failure, no binding is built.
   */
  @NonNull
  public static TransferPtopCreationContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break id names the first missing view.
    // Example: with only R.id.h4 absent, four lookups pass and h4 is reported.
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
      MaterialCardView transferEditionButton = ViewBindings.findChildViewById(rootView, id);
      if (transferEditionButton == null) {
        break missingId;
      }

      id = R.id.e0;
      MaterialButton buttonValidateTransferPaylib = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidateTransferPaylib == null) {
        break missingId;
      }

      id = R.id.h4;
      AmountTransferEditTextLayout transferAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountLayout == null) {
        break missingId;
      }

      id = R.id.i4;
      TextView transferEditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferEditionLabel == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView transferEditionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (transferEditionSubtitle == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView transferEditionImage = ViewBindings.findChildViewById(rootView, id);
      if (transferEditionImage == null) {
        break missingId;
      }

      // transferLabelDebit and transferLabelCredit are also the same type, so their ids alone decide which is which.
      id = R.id.V4;
      ItemTitleWithValue transferLabelDebit = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebit == null) {
        break missingId;
      }

      id = R.id.d5;
      ItemTitleWithValue transferLabelCredit = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCredit == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the section root is not a
      // ConstraintLayout, and only after all lookups have passed.
      return new TransferPtopCreationContentBinding((ConstraintLayout) rootView,
          accountDebitListTransferButton, accountCreditListTransferButton, transferEditionButton, buttonValidateTransferPaylib, transferAmountLayout, transferEditionLabel,
          transferEditionSubtitle, transferEditionImage, transferLabelDebit, transferLabelCredit);
    }
    // When this runs inside TransferPtopCreationBinding.bind, the exception leaves that method
    // too, still carrying this section's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
