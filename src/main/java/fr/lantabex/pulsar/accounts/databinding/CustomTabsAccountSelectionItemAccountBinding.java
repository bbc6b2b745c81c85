/*
 * Binds an account row with a ConstraintLayout root to eleven typed views: six TextViews, two
 * DiscreetTextViews, two BankBadge widgets and a CheckBox. bind takes an inflated row and looks up
 * the eleven IDs, the six R.id.a to R.id.n first and then five named ones. It throws naming the
 * first missing one and otherwise passes them to the constructor. The constructor's parameter
 * order differs from the field order.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.widget.BankBadge;

public final class CustomTabsAccountSelectionItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView accountOwner;

  @NonNull
  public final DiscreetTextView accountBalance;

  @NonNull
  public final TextView accountBank;

  /**
   * One of two separate BankBadge fields. This one is found under R.id.accountBankBadge and the
   * other under R.id.c, and bind requires both.
   */
  @NonNull
  public final BankBadge accountBankBadge;

  @NonNull
  public final DiscreetTextView customTabsAccountSelectionItemAccountAccountType;

  @NonNull
  public final TextView customTabsAccountSelectionItemAccountAccountTypeName;

  @NonNull
  public final BankBadge customTabsAccountSelectionItemAccountBankBadge;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView customTabsAccountSelectionItemAccountName;

  @NonNull
  public final TextView customTabsAccountSelectionItemAccountValue;

  /**
   * The six prefixed views come first and the five named ones last, which matches neither the
   * field order nor the assignment order below. The call in bind follows this list. With six
   * TextView, two DiscreetTextView and two BankBadge parameters, a swap within one type would
   * compile and bind the wrong views.
   */
  private CustomTabsAccountSelectionItemAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreetTextView customTabsAccountSelectionItemAccountAccountType,
      @NonNull TextView customTabsAccountSelectionItemAccountAccountTypeName,
      @NonNull BankBadge customTabsAccountSelectionItemAccountBankBadge,
      @NonNull CheckBox checkBox,
      @NonNull TextView customTabsAccountSelectionItemAccountName,
      @NonNull TextView customTabsAccountSelectionItemAccountValue, @NonNull TextView labelText, @NonNull TextView accountOwner, @NonNull DiscreetTextView accountBalance, @NonNull TextView accountBank, @NonNull BankBadge accountBankBadge) {
    // Assignment order has no effect. Every field is final and set exactly once, so only the
    // pairing of parameters to fields matters.
    this.labelText = labelText;
    this.accountOwner = accountOwner;
    this.accountBalance = accountBalance;
    this.accountBank = accountBank;
    this.accountBankBadge = accountBankBadge;
    this.rootView = rootView;
    this.customTabsAccountSelectionItemAccountAccountType = customTabsAccountSelectionItemAccountAccountType;
    this.customTabsAccountSelectionItemAccountAccountTypeName = customTabsAccountSelectionItemAccountAccountTypeName;
    this.customTabsAccountSelectionItemAccountBankBadge = customTabsAccountSelectionItemAccountBankBadge;
    this.checkBox = checkBox;
    this.customTabsAccountSelectionItemAccountName = customTabsAccountSelectionItemAccountName;
    this.customTabsAccountSelectionItemAccountValue = customTabsAccountSelectionItemAccountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabsAccountSelectionItemAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor's order, so when several views are missing the reported ID
      // is the earliest in that order. For example, with R.id.g and R.id.accountBank both absent,
      // the break after R.id.g runs first.
      id = R.id.a;
      DiscreetTextView customTabsAccountSelectionItemAccountAccountType = ViewBindings.findChildViewById(rootView, id);
      if (customTabsAccountSelectionItemAccountAccountType == null) {
        break missingId;
      }

      id = R.id.b;
      TextView customTabsAccountSelectionItemAccountAccountTypeName = ViewBindings.findChildViewById(rootView, id);
      if (customTabsAccountSelectionItemAccountAccountTypeName == null) {
        break missingId;
      }

      id = R.id.c;
      BankBadge customTabsAccountSelectionItemAccountBankBadge = ViewBindings.findChildViewById(rootView, id);
      if (customTabsAccountSelectionItemAccountBankBadge == null) {
        break missingId;
      }

      id = R.id.g;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.i;
      TextView customTabsAccountSelectionItemAccountName = ViewBindings.findChildViewById(rootView, id);
      if (customTabsAccountSelectionItemAccountName == null) {
        break missingId;
      }

      id = R.id.n;
      TextView customTabsAccountSelectionItemAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (customTabsAccountSelectionItemAccountValue == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.accountOwner;
      TextView accountOwner = ViewBindings.findChildViewById(rootView, id);
      if (accountOwner == null) {
        break missingId;
      }

      id = R.id.accountBalance;
      DiscreetTextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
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

      // The root cast runs last, so a row whose root is not a ConstraintLayout fails with
      // ClassCastException only after all eleven lookups succeed.
      return new CustomTabsAccountSelectionItemAccountBinding((ConstraintLayout) rootView,
          customTabsAccountSelectionItemAccountAccountType,
          customTabsAccountSelectionItemAccountAccountTypeName,
          customTabsAccountSelectionItemAccountBankBadge,
          checkBox,
          customTabsAccountSelectionItemAccountName, customTabsAccountSelectionItemAccountValue, labelText, accountOwner, accountBalance, accountBank, accountBankBadge);
    }
    // id is the first of the eleven IDs whose lookup returned null, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
