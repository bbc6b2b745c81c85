/*
 * Binds one account row of the quick balance list: a FrameLayout root holding a row layout, a
 * card, a BankBadge, DiscreetTextViews and plain TextViews. bind resolves twelve children by id in
 * a fixed order. It returns a binding only when all twelve are present and otherwise throws with
 * the name of the first absent id. Most field names differ from the ids they are read from, so
 * layout changes must be matched by id, not by field name.
 */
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

public final class AugmentedQuickBalanceAccountItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout accountRow;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Read from id bank_name.
   */
  @NonNull
  public final DiscreetTextView quickBalanceAccountBank;

  /**
   * Read from id bank_subtitle.
   */
  @NonNull
  public final TextView quickBalanceAccountOwner;

  /**
   * Read from id initials.
   */
  @NonNull
  public final BankBadge quickBalanceAccountBankBadge;

  /**
   * Read from id iban_suffix.
   */
  @NonNull
  public final TextView iban;

  /**
   * Read from id account_status.
   */
  @NonNull
  public final TextView quickBalanceAccountOutstanding;

  /**
   * Read from id balance_int_part; caption and quickBalanceAccountUpcomingAmount come from
   * balance_currency and balance_dec_part, so these three fields share the balance ids.
   */
  @NonNull
  public final DiscreetTextView quickBalanceAccountBalance;

  @NonNull
  public final TextView caption;

  /**
   * Read from id date_info.
   */
  @NonNull
  public final TextView quickBalanceAccountUpcoming;

  /**
   * Read from id balance_dec_part, not from an id about upcoming amounts.
   */
  @NonNull
  public final DiscreetTextView quickBalanceAccountUpcomingAmount;

  /**
   * Read from id authorized_overdraft.
   */
  @NonNull
  public final TextView quickBalanceAccountOutstandingAmount;

  private AugmentedQuickBalanceAccountItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout accountRow, @NonNull MaterialCardView cardView,
      @NonNull DiscreetTextView quickBalanceAccountBank, @NonNull TextView quickBalanceAccountOwner,
      @NonNull BankBadge quickBalanceAccountBankBadge, @NonNull TextView iban, @NonNull TextView quickBalanceAccountOutstanding,
      @NonNull DiscreetTextView quickBalanceAccountBalance, @NonNull TextView caption,
      @NonNull TextView quickBalanceAccountUpcoming, @NonNull DiscreetTextView quickBalanceAccountUpcomingAmount,
      @NonNull TextView quickBalanceAccountOutstandingAmount) {
    this.rootView = rootView;
    this.accountRow = accountRow;
    this.cardView = cardView;
    this.quickBalanceAccountBank = quickBalanceAccountBank;
    this.quickBalanceAccountOwner = quickBalanceAccountOwner;
    this.quickBalanceAccountBankBadge = quickBalanceAccountBankBadge;
    this.iban = iban;
    this.quickBalanceAccountOutstanding = quickBalanceAccountOutstanding;
    this.quickBalanceAccountBalance = quickBalanceAccountBalance;
    this.caption = caption;
    this.quickBalanceAccountUpcoming = quickBalanceAccountUpcoming;
    this.quickBalanceAccountUpcomingAmount = quickBalanceAccountUpcomingAmount;
    this.quickBalanceAccountOutstandingAmount = quickBalanceAccountOutstandingAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a FrameLayout root; the final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static AugmentedQuickBalanceAccountItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.account_row;
      ConstraintLayout accountRow = ViewBindings.findChildViewById(rootView, id);
      if (accountRow == null) {
        break missingId;
      }

      // The field is cardView but the lookup uses R.id.card. The card, loading and message item
      // bindings use the same id name for their own cards.
      id = R.id.card;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.bank_name;
      DiscreetTextView quickBalanceAccountBank = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceAccountBank == null) {
        break missingId;
      }

      id = R.id.bank_subtitle;
      TextView quickBalanceAccountOwner = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceAccountOwner == null) {
        break missingId;
      }

      id = R.id.initials;
      BankBadge quickBalanceAccountBankBadge = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceAccountBankBadge == null) {
        break missingId;
      }

      id = R.id.iban_suffix;
      TextView iban = ViewBindings.findChildViewById(rootView, id);
      if (iban == null) {
        break missingId;
      }

      id = R.id.account_status;
      TextView quickBalanceAccountOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceAccountOutstanding == null) {
        break missingId;
      }

      id = R.id.balance_int_part;
      DiscreetTextView quickBalanceAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceAccountBalance == null) {
        break missingId;
      }

      id = R.id.balance_currency;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.date_info;
      TextView quickBalanceAccountUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceAccountUpcoming == null) {
        break missingId;
      }

      id = R.id.balance_dec_part;
      DiscreetTextView quickBalanceAccountUpcomingAmount = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceAccountUpcomingAmount == null) {
        break missingId;
      }

      id = R.id.authorized_overdraft;
      TextView quickBalanceAccountOutstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceAccountOutstandingAmount == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; many of these parameters
      // are TextView, so a swap would still compile and bind the wrong view.
      return new AugmentedQuickBalanceAccountItemBinding((FrameLayout) rootView, accountRow,
          cardView, quickBalanceAccountBank, quickBalanceAccountOwner, quickBalanceAccountBankBadge, iban, quickBalanceAccountOutstanding, quickBalanceAccountBalance,
          caption, quickBalanceAccountUpcoming, quickBalanceAccountUpcomingAmount, quickBalanceAccountOutstandingAmount);
    }
    // Example: for a layout with every id except date_info, the first nine lookups pass and the
    // message ends in id/date_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
