/*
 * Gives typed, final references to the views of one screen layout, so callers reach them without
 * repeated id lookups. The inflate overloads build the tree from R.layout.w0 without attaching it,
 * optionally add it to a parent, then pass the root to bind. bind resolves each child id in a
 * fixed sequence and stops at the first one that is absent, reporting that id by resource name in
 * a NullPointerException. The private constructor runs only after every lookup has succeeded, so
 * each field of a returned binding holds a found view.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.CurrencyButton;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;
import fr.lantabex.pulsar.transfer.ui.widget.edittext.AmountTransferEditTextLayout;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferWiseQuoteActivityBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and exposed through getRoot; bind fills it with the
   * same object it assigns to contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CurrencyButton debtorCurrency;

  @NonNull
  public final TransferInfoBox currencyListNoContentMessage;

  @NonNull
  public final CurrencyButton currency;

  @NonNull
  public final View separator;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Not looked up by id: bind casts the root view into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView creditorTitle;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AmountTransferEditTextLayout debtor;

  @NonNull
  public final ProgressBar transferAmountDebtorLoader;

  @NonNull
  public final TextView debtorTitle;

  @NonNull
  public final AmountTransferEditTextLayout creditor;

  @NonNull
  public final ProgressBar transferAmountCreditorLoader;

  @NonNull
  public final TextView debtorCurrencyTitle;

  @NonNull
  public final TextView transferAmountConvertedText;

  @NonNull
  public final TextView transferAmountFeeText;

  @NonNull
  public final ScrollView transferContentReady;

  @NonNull
  public final TextView transferChangeRateText;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView iconView;




  /**
   * Called only from bind once every lookup has returned a view, so it stores the arguments as
   * given without checks; the argument order must match the call at the end of bind.
   */
  private TransferWiseQuoteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CurrencyButton debtorCurrency,
      @NonNull TransferInfoBox currencyListNoContentMessage, @NonNull CurrencyButton currency,
      @NonNull View separator, @NonNull ContentLoadingProgressBar loader,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView creditorTitle, @NonNull TextView infoText,
      @NonNull AmountTransferEditTextLayout debtor, @NonNull ProgressBar transferAmountDebtorLoader,
      @NonNull TextView debtorTitle, @NonNull AmountTransferEditTextLayout creditor,
      @NonNull ProgressBar transferAmountCreditorLoader, @NonNull TextView debtorCurrencyTitle,
      @NonNull TextView transferAmountConvertedText, @NonNull TextView transferAmountFeeText, @NonNull ScrollView transferContentReady,
      @NonNull TextView transferChangeRateText, @NonNull MaterialButton submit,
      @NonNull TextView hintView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.debtorCurrency = debtorCurrency;
    this.currencyListNoContentMessage = currencyListNoContentMessage;
    this.currency = currency;
    this.separator = separator;
    this.loader = loader;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.creditorTitle = creditorTitle;
    this.infoText = infoText;
    this.debtor = debtor;
    this.transferAmountDebtorLoader = transferAmountDebtorLoader;
    this.debtorTitle = debtorTitle;
    this.creditor = creditor;
    this.transferAmountCreditorLoader = transferAmountCreditorLoader;
    this.debtorCurrencyTitle = debtorCurrencyTitle;
    this.transferAmountConvertedText = transferAmountConvertedText;
    this.transferAmountFeeText = transferAmountFeeText;
    this.transferContentReady = transferContentReady;
    this.transferChangeRateText = transferChangeRateText;
    this.submit = submit;
    this.hintView = hintView;
    this.bottomLayout = bottomLayout;
    this.iconView = iconView;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the top of the bound tree and the view to
   * attach when the caller did not ask inflate to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWiseQuoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching; with a null parent
    // the inflater does not turn the root's layout_ attributes from the XML into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWiseQuoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so parent still supplies layout params
    // for the root while the addView below does the attaching; if attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attaching, so a layout missing one of the expected ids is already
    // in the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts any already built tree, not only one made by inflate, but rootView must be a
   * ConstraintLayout or the casts below throw ClassCastException. ViewBindings.findChildViewById
   * searches the children of rootView and their descendants, not rootView itself, and returns null
   * when no view carries the id.
   */
  @NonNull
  public static TransferWiseQuoteActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.x;
      // The generic return is cast to the declared type on assignment, so a view that has the id
      // but another class throws ClassCastException instead of reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.A0;
      CurrencyButton debtorCurrency = ViewBindings.findChildViewById(rootView, id);
      if (debtorCurrency == null) {
        break missingId;
      }

      id = R.id.D0;
      TransferInfoBox currencyListNoContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (currencyListNoContentMessage == null) {
        break missingId;
      }

      id = R.id.H0;
      CurrencyButton currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.S1;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.W1;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be the missing view and needs no
      // null check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.U3;
      TextView creditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditorTitle == null) {
        break missingId;
      }

      id = R.id.W3;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.X3;
      AmountTransferEditTextLayout debtor = ViewBindings.findChildViewById(rootView, id);
      if (debtor == null) {
        break missingId;
      }

      id = R.id.Y3;
      ProgressBar transferAmountDebtorLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountDebtorLoader == null) {
        break missingId;
      }

      id = R.id.Z3;
      TextView debtorTitle = ViewBindings.findChildViewById(rootView, id);
      if (debtorTitle == null) {
        break missingId;
      }

      id = R.id.b4;
      AmountTransferEditTextLayout creditor = ViewBindings.findChildViewById(rootView, id);
      if (creditor == null) {
        break missingId;
      }

      id = R.id.c4;
      ProgressBar transferAmountCreditorLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountCreditorLoader == null) {
        break missingId;
      }

      id = R.id.d4;
      TextView debtorCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (debtorCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView transferAmountConvertedText = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountConvertedText == null) {
        break missingId;
      }

      id = R.id.j4;
      TextView transferAmountFeeText = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountFeeText == null) {
        break missingId;
      }

      id = R.id.l4;
      ScrollView transferContentReady = ViewBindings.findChildViewById(rootView, id);
      if (transferContentReady == null) {
        break missingId;
      }

      id = R.id.b6;
      TextView transferChangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (transferChangeRateText == null) {
        break missingId;
      }

      id = R.id.G6;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.H6;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.I6;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.J6;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups above found a view; the root is cast again here
      // for the private rootView field.
      return new TransferWiseQuoteActivityBinding((ConstraintLayout) rootView, appBar,
          debtorCurrency, currencyListNoContentMessage, currency, separator, loader,
          contentLayout, toolbar, creditorTitle, infoText, debtor, transferAmountDebtorLoader, debtorTitle,
          creditor, transferAmountCreditorLoader, debtorCurrencyTitle, transferAmountConvertedText, transferAmountFeeText, transferContentReady,
          transferChangeRateText, submit, hintView, bottomLayout, iconView);
    }
    // Converts the int id of the first missing view into its full resource name, of the form
    // package:type/entry, so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers guarding against a missing view must catch that
    // type; nothing is returned and no partial binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
