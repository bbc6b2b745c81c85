/*
 * Binds a list item layout rooted at a MaterialCardView, exposing 34 views: labels, amounts,
 * loaders, bank badges, shimmer containers and an overlay. The caller inflates the item and passes
 * its root to bind. bind looks up 33 children by id in a fixed order, reuses the root as cardView,
 * and either constructs the binding or throws, naming the first absent id. Several fields are
 * filled from ids that differ from their names, which matters when reading that error.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.BankBadge;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class AccountListItemAccountBinding implements ViewBinding {
  /**
   * The card at the layout root; bind stores the same object in cardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountUpcoming;

  @NonNull
  public final TextView accountUpcomingAmount;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView contractPromo;

  @NonNull
  public final TextView accountSyncError;

  @NonNull
  public final TextView accountCasden;

  @NonNull
  public final TextView accountCasdenAmount;

  @NonNull
  public final ProgressBar accountLoader;

  /**
   * Filled from R.id.accountBankBadge. The separate BankBadge field bankBadge comes from
   * R.id.bankBadge, so the two are distinct views.
   */
  @NonNull
  public final BankBadge accountBankBadge;

  @NonNull
  public final TextView accountBank;

  @NonNull
  public final TextView sticker;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final ShimmeringFrameLayout amountShimmering;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountOwner;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final DiscreetTextView accountNameValue;

  @NonNull
  public final TextView accountNameLabel;

  /**
   * Filled from R.id.itemBalanceLabel rather than an id named after the field; balanceValue
   * likewise comes from itemBalanceValue.
   */
  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final DiscreetTextView balanceValue;

  @NonNull
  public final BankBadge bankBadge;

  /**
   * A child ConstraintLayout found by id; the root itself is held by cardView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not looked up by id: bind casts the root, so this is the same object that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView ibanLabel;

  /**
   * Filled from R.id.itemIbanValue, while ibanLabel comes from R.id.ibanLabel, so the label and
   * value ids follow different naming.
   */
  @NonNull
  public final DiscreetTextView ibanValue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondaryLabel;

  /**
   * Filled from R.id.itemSeparator; typeLabel and typeValue come from itemTypeLabel and
   * itemTypeValue in the same way.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ShimmeringFrameLayout shimmerContainer;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView subtitleValue;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView typeValue;

  /**
   * Stores the 35 views exactly as passed. bind supplies them by position, and many parameters are
   * declared as TextView, so two swapped arguments would compile and bind the wrong text views.
   */
  private AccountListItemAccountBinding(@NonNull MaterialCardView rootView, @NonNull TextView accountUpcoming, @NonNull TextView accountUpcomingAmount, @NonNull View overlay, @NonNull TextView contractPromo, @NonNull TextView accountSyncError, @NonNull TextView accountCasden, @NonNull TextView accountCasdenAmount, @NonNull ProgressBar accountLoader, @NonNull BankBadge accountBankBadge, @NonNull TextView accountBank, @NonNull TextView sticker, @NonNull TextView accountBalance, @NonNull ShimmeringFrameLayout amountShimmering, @NonNull TextView accountNumber, @NonNull TextView accountOwner, @NonNull TextView accountLabel,
      @NonNull DiscreetTextView accountNameValue, @NonNull TextView accountNameLabel,
      @NonNull TextView balanceLabel, @NonNull DiscreetTextView balanceValue,
      @NonNull BankBadge bankBadge, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialCardView cardView, @NonNull TextView ibanLabel,
      @NonNull DiscreetTextView ibanValue, @NonNull ProgressBar progressBar,
      @NonNull TextView secondaryLabel, @NonNull View separator,
      @NonNull ShimmeringFrameLayout shimmerContainer, @NonNull TextView statusLabel,
      @NonNull TextView subtitleLabel, @NonNull TextView subtitleValue, @NonNull TextView typeLabel,
      @NonNull TextView typeValue) {
    this.rootView = rootView;
    this.accountUpcoming = accountUpcoming;
    this.accountUpcomingAmount = accountUpcomingAmount;
    this.overlay = overlay;
    this.contractPromo = contractPromo;
    this.accountSyncError = accountSyncError;
    this.accountCasden = accountCasden;
    this.accountCasdenAmount = accountCasdenAmount;
    this.accountLoader = accountLoader;
    this.accountBankBadge = accountBankBadge;
    this.accountBank = accountBank;
    this.sticker = sticker;
    this.accountBalance = accountBalance;
    this.amountShimmering = amountShimmering;
    this.accountNumber = accountNumber;
    this.accountOwner = accountOwner;
    this.accountLabel = accountLabel;
    this.accountNameValue = accountNameValue;
    this.accountNameLabel = accountNameLabel;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
    this.bankBadge = bankBadge;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.ibanLabel = ibanLabel;
    this.ibanValue = ibanValue;
    this.progressBar = progressBar;
    this.secondaryLabel = secondaryLabel;
    this.separator = separator;
    this.shimmerContainer = shimmerContainer;
    this.statusLabel = statusLabel;
    this.subtitleLabel = subtitleLabel;
    this.subtitleValue = subtitleValue;
    this.typeLabel = typeLabel;
    this.typeValue = typeValue;
  }

  /**
   * Returns the card root, the same object held by cardView.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListItemAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block can
    // name the missing view.
    int id;
    // Each of the 33 lookups breaks out on null and skips the constructor. Order matters only for
    // reporting, since just the first missing id is named: a layout lacking both itemBalanceLabel
    // and overlay reports itemBalanceLabel.
    missingId: {
      id = R.id.accountNameValue;
      // findChildViewById returns null when no view under rootView has the id. A view found with
      // the wrong class fails with a ClassCastException at this assignment instead of the
      // missing-view error.
      DiscreetTextView accountNameValue = ViewBindings.findChildViewById(rootView, id);
      if (accountNameValue == null) {
        break missingId;
      }

      id = R.id.accountNameLabel;
      TextView accountNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNameLabel == null) {
        break missingId;
      }

      id = R.id.bankBadge;
      BankBadge bankBadge = ViewBindings.findChildViewById(rootView, id);
      if (bankBadge == null) {
        break missingId;
      }

      id = R.id.itemBalanceLabel;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.itemBalanceValue;
      DiscreetTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.ibanLabel;
      TextView ibanLabel = ViewBindings.findChildViewById(rootView, id);
      if (ibanLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.subtitleValue;
      TextView subtitleValue = ViewBindings.findChildViewById(rootView, id);
      if (subtitleValue == null) {
        break missingId;
      }

      id = R.id.itemIbanValue;
      DiscreetTextView ibanValue = ViewBindings.findChildViewById(rootView, id);
      if (ibanValue == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmeringFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // Looked up by id like any other child, so the layout must contain a ConstraintLayout with
      // this id inside the card.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root doubles as cardView. This cast throws a ClassCastException for a root that is not
      // a MaterialCardView, and it runs after the first 14 lookups, so any of those ids that are
      // missing are reported first.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.itemTypeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.itemSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.itemTypeValue;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountOwner;
      TextView accountOwner = ViewBindings.findChildViewById(rootView, id);
      if (accountOwner == null) {
        break missingId;
      }

      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.amountShimmering;
      ShimmeringFrameLayout amountShimmering = ViewBindings.findChildViewById(rootView, id);
      if (amountShimmering == null) {
        break missingId;
      }

      id = R.id.accountBalance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.sticker;
      TextView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.accountBank;
      TextView accountBank = ViewBindings.findChildViewById(rootView, id);
      if (accountBank == null) {
        break missingId;
      }

      id = R.id.accountBankBadge;
      BankBadge accountBankBadge = ViewBindings.findChildViewById(rootView, id);
      if (accountBankBadge == null) {
        break missingId;
      }

      id = R.id.accountLoader;
      ProgressBar accountLoader = ViewBindings.findChildViewById(rootView, id);
      if (accountLoader == null) {
        break missingId;
      }

      id = R.id.accountCasdenAmount;
      TextView accountCasdenAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountCasdenAmount == null) {
        break missingId;
      }

      id = R.id.accountCasden;
      TextView accountCasden = ViewBindings.findChildViewById(rootView, id);
      if (accountCasden == null) {
        break missingId;
      }

      id = R.id.accountSyncError;
      TextView accountSyncError = ViewBindings.findChildViewById(rootView, id);
      if (accountSyncError == null) {
        break missingId;
      }

      id = R.id.contractPromo;
      TextView contractPromo = ViewBindings.findChildViewById(rootView, id);
      if (contractPromo == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Looked up as a plain View, so a view of any class with this id satisfies the check.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.accountUpcomingAmount;
      TextView accountUpcomingAmount = ViewBindings.findChildViewById(rootView, id);
      if (accountUpcomingAmount == null) {
        break missingId;
      }

      id = R.id.accountUpcoming;
      TextView accountUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (accountUpcoming == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast once more for the rootView
      // field and passed first, followed by the views in constructor order, not lookup order.
      return new AccountListItemAccountBinding((MaterialCardView) rootView, accountUpcoming, accountUpcomingAmount, overlay, contractPromo, accountSyncError, accountCasden, accountCasdenAmount, accountLoader, accountBankBadge, accountBank, sticker, accountBalance, amountShimmering, accountNumber, accountOwner, accountLabel, accountNameValue,
          accountNameLabel, balanceLabel, balanceValue, bankBadge, contentLayout, cardView,
          ibanLabel, ibanValue, progressBar, secondaryLabel, separator, shimmerContainer,
          statusLabel, subtitleLabel, subtitleValue, typeLabel, typeValue);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning a binding, so a returned binding never
    // has a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
