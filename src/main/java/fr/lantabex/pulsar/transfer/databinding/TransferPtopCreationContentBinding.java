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
 * Binding for the content layout nested in TransferPtopCreationBinding. It has no inflate methods,
 * so it is only built by calling bind on an existing view.
 */
public final class TransferPtopCreationContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountButton primaryAccountButton;

  @NonNull
  public final AccountButton secondaryAccountButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton accountCreditListTransferButton;

  @NonNull
  public final AmountTransferEditTextLayout transferAmountLayout;

  @NonNull
  public final TextView transferLabelDebit;

  @NonNull
  public final TextView transferLabelCredit;

  @NonNull
  public final ImageView transferEditionImage;

  @NonNull
  public final ItemTitleWithValue firstItem;

  @NonNull
  public final ItemTitleWithValue secondItem;

  @NonNull
  public final com.google.android.material.button.MaterialButton accountDebitListTransferButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonValidateTransferPaylib;

  @NonNull
  public final com.google.android.material.button.MaterialButton transferEditionButton;

  private TransferPtopCreationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountButton primaryAccountButton,
      @NonNull AccountButton secondaryAccountButton, @NonNull MaterialCardView card,
      @NonNull MaterialButton accountCreditListTransferButton, @NonNull AmountTransferEditTextLayout transferAmountLayout,
      @NonNull TextView transferLabelDebit, @NonNull TextView transferLabelCredit, @NonNull ImageView transferEditionImage,
      @NonNull ItemTitleWithValue firstItem, @NonNull ItemTitleWithValue secondItem) {
    this.rootView = rootView;
    this.accountDebitListTransferButton = ViewBindings.findChildViewById(rootView, R.id.accountDebitListTransferButton);
    this.buttonValidateTransferPaylib = ViewBindings.findChildViewById(rootView, R.id.buttonValidateTransferPaylib);
    this.transferEditionButton = ViewBindings.findChildViewById(rootView, R.id.transferEditionButton);
    this.primaryAccountButton = primaryAccountButton;
    this.secondaryAccountButton = secondaryAccountButton;
    this.card = card;
    this.accountCreditListTransferButton = accountCreditListTransferButton;
    this.transferAmountLayout = transferAmountLayout;
    this.transferLabelDebit = transferLabelDebit;
    this.transferLabelCredit = transferLabelCredit;
    this.transferEditionImage = transferEditionImage;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast runs only after all ten children are found, so a
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static TransferPtopCreationContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both account buttons are AccountButton and are told apart only by id. Swapping the two ids
      // would silently swap primary and secondary.
      id = R.id.c;
      AccountButton primaryAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryAccountButton == null) {
        break missingId;
      }

      id = R.id.d;
      AccountButton secondaryAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAccountButton == null) {
        break missingId;
      }

      id = R.id.a0;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.e0;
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
      TextView transferLabelDebit = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelDebit == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView transferLabelCredit = ViewBindings.findChildViewById(rootView, id);
      if (transferLabelCredit == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView transferEditionImage = ViewBindings.findChildViewById(rootView, id);
      if (transferEditionImage == null) {
        break missingId;
      }

      // firstItem and secondItem are also the same type, so their ids alone decide which is which.
      id = R.id.V4;
      ItemTitleWithValue firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.d5;
      ItemTitleWithValue secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      return new TransferPtopCreationContentBinding((ConstraintLayout) rootView,
          primaryAccountButton, secondaryAccountButton, card, accountCreditListTransferButton, transferAmountLayout, transferLabelDebit,
          transferLabelCredit, transferEditionImage, firstItem, secondItem);
    }
    // Reached only by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
