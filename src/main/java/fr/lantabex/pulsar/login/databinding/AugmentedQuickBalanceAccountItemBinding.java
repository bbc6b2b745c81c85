package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.BankBadge;

/**
 * Binding for one account row in the quick balance list. The root is a FrameLayout, and all twelve
 * child views are required.
 */
public final class AugmentedQuickBalanceAccountItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout accountRow;

  @NonNull
  public final MaterialCardView balanceCard;

  @NonNull
  public final DiscreetTextView bankName;

  @NonNull
  public final TextView bankSubtitle;

  @NonNull
  public final BankBadge initials;

  @NonNull
  public final TextView ibanSuffix;

  @NonNull
  public final TextView accountStatus;

  @NonNull
  public final DiscreetTextView balanceIntPart;

  @NonNull
  public final TextView balanceCurrency;

  @NonNull
  public final TextView dateInfo;

  @NonNull
  public final DiscreetTextView balanceDecPart;

  @NonNull
  public final TextView authorizedOverdraft;

  private AugmentedQuickBalanceAccountItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout accountRow, @NonNull MaterialCardView balanceCard,
      @NonNull DiscreetTextView bankName, @NonNull TextView bankSubtitle,
      @NonNull BankBadge initials, @NonNull TextView ibanSuffix, @NonNull TextView accountStatus,
      @NonNull DiscreetTextView balanceIntPart, @NonNull TextView balanceCurrency,
      @NonNull TextView dateInfo, @NonNull DiscreetTextView balanceDecPart,
      @NonNull TextView authorizedOverdraft) {
    this.rootView = rootView;
    this.accountRow = accountRow;
    this.balanceCard = balanceCard;
    this.bankName = bankName;
    this.bankSubtitle = bankSubtitle;
    this.initials = initials;
    this.ibanSuffix = ibanSuffix;
    this.accountStatus = accountStatus;
    this.balanceIntPart = balanceIntPart;
    this.balanceCurrency = balanceCurrency;
    this.dateInfo = dateInfo;
    this.balanceDecPart = balanceDecPart;
    this.authorizedOverdraft = authorizedOverdraft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AugmentedQuickBalanceAccountItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Twelve lookups run in this fixed order. Only the first missing id is reported, so a layout
      // missing several ids surfaces them one at a time.
      id = R.id.account_row;
      ConstraintLayout accountRow = ViewBindings.findChildViewById(rootView, id);
      if (accountRow == null) {
        break missingId;
      }

      // The field is balanceCard but the lookup uses R.id.card. The card, loading and message item
      // bindings use the same id name for their own cards.
      id = R.id.card;
      MaterialCardView balanceCard = ViewBindings.findChildViewById(rootView, id);
      if (balanceCard == null) {
        break missingId;
      }

      id = R.id.bank_name;
      DiscreetTextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bank_subtitle;
      TextView bankSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bankSubtitle == null) {
        break missingId;
      }

      id = R.id.initials;
      BankBadge initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.iban_suffix;
      TextView ibanSuffix = ViewBindings.findChildViewById(rootView, id);
      if (ibanSuffix == null) {
        break missingId;
      }

      id = R.id.account_status;
      TextView accountStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountStatus == null) {
        break missingId;
      }

      // The balance spans three separate required views: balance_int_part, balance_currency and
      // balance_dec_part. Each is looked up on its own.
      id = R.id.balance_int_part;
      DiscreetTextView balanceIntPart = ViewBindings.findChildViewById(rootView, id);
      if (balanceIntPart == null) {
        break missingId;
      }

      id = R.id.balance_currency;
      TextView balanceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (balanceCurrency == null) {
        break missingId;
      }

      id = R.id.date_info;
      TextView dateInfo = ViewBindings.findChildViewById(rootView, id);
      if (dateInfo == null) {
        break missingId;
      }

      id = R.id.balance_dec_part;
      DiscreetTextView balanceDecPart = ViewBindings.findChildViewById(rootView, id);
      if (balanceDecPart == null) {
        break missingId;
      }

      id = R.id.authorized_overdraft;
      TextView authorizedOverdraft = ViewBindings.findChildViewById(rootView, id);
      if (authorizedOverdraft == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found. Another root type
      // throws ClassCastException here.
      return new AugmentedQuickBalanceAccountItemBinding((FrameLayout) rootView, accountRow,
          balanceCard, bankName, bankSubtitle, initials, ibanSuffix, accountStatus, balanceIntPart,
          balanceCurrency, dateInfo, balanceDecPart, authorizedOverdraft);
    }
    // Reached only through a break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
