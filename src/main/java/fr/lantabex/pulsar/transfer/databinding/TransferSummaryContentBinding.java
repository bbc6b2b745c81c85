/*
 * Binds the body of the transfer summary: three icons, a divider, several texts, an InfoBox,
 * creditor and debtor account layouts, and three nested detail bindings.
 * TransferSummaryBinding.bind calls this class's bind on the view it finds at R.id.B3. This bind
 * finds each required child in a fixed order and calls the nested bindings' bind methods on the
 * three included views as it reaches them. The root is cast to ConstraintLayout only when the
 * binding is built.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout;
import fr.lantabex.pulsar.ui.widget.InfoBox;

/**
 * Unlike the row bindings, this class has no container field; the root is kept only in rootView.
 */
public final class TransferSummaryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconDetailCreditorAccount;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * Declared as a plain View, so any view class at this ID is accepted, as long as it is present.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleCreditorAccount;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final InfoBox transferInfoBox;

  /**
   * The nested bindings are typed by their own classes, not by this field's name; this one is
   * built by TransferSummaryContentDetailInformationBinding.bind.
   */
  @NonNull
  public final TransferSummaryContentDetailInformationBinding transferSummaryAmountContainer;

  @NonNull
  public final TransferSummaryContentDetailRevolvingCreditBinding transferSummaryRevolvingCreditDetail;

  @NonNull
  public final TransferSummaryContentDetailStandardBinding transferSummaryStandardDetail;

  @NonNull
  public final TransferAccountLayout transferSummaryCreditor;

  @NonNull
  public final TransferAccountLayout transferSummaryDebtor;

  @NonNull
  public final TextView transferSummaryTitle;

  /**
   * Bind passes the three nested bindings already built from their included views, so the
   * constructor only stores references.
   */
  private TransferSummaryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconDetailCreditorAccount, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull View divider, @NonNull TextView titleCreditorAccount, @NonNull TextView amountText,
      @NonNull InfoBox transferInfoBox,
      @NonNull TransferSummaryContentDetailInformationBinding transferSummaryAmountContainer,
      @NonNull TransferSummaryContentDetailRevolvingCreditBinding transferSummaryRevolvingCreditDetail,
      @NonNull TransferSummaryContentDetailStandardBinding transferSummaryStandardDetail,
      @NonNull TransferAccountLayout transferSummaryCreditor, @NonNull TransferAccountLayout transferSummaryDebtor,
      @NonNull TextView transferSummaryTitle) {
    this.rootView = rootView;
    this.iconDetailCreditorAccount = iconDetailCreditorAccount;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.divider = divider;
    this.titleCreditorAccount = titleCreditorAccount;
    this.amountText = amountText;
    this.transferInfoBox = transferInfoBox;
    this.transferSummaryAmountContainer = transferSummaryAmountContainer;
    this.transferSummaryRevolvingCreditDetail = transferSummaryRevolvingCreditDetail;
    this.transferSummaryStandardDetail = transferSummaryStandardDetail;
    this.transferSummaryCreditor = transferSummaryCreditor;
    this.transferSummaryDebtor = transferSummaryDebtor;
    this.transferSummaryTitle = transferSummaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSummaryContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Thirteen lookups follow in this order. The first null breaks out, and id then names that
      // view; for example, if the divider at R.id.S1 is missing, the three icons have already been
      // found, and the error names S1.
      id = R.id.p1;
      ImageView iconDetailCreditorAccount = ViewBindings.findChildViewById(rootView, id);
      if (iconDetailCreditorAccount == null) {
        break missingId;
      }

      id = R.id.q1;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.r1;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.S1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.G3;
      TextView titleCreditorAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleCreditorAccount == null) {
        break missingId;
      }

      id = R.id.H3;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.L4;
      InfoBox transferInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (transferInfoBox == null) {
        break missingId;
      }

      // The included amount view must exist as a View before its nested bind runs; if it is
      // absent, the break reports this ID.
      id = R.id.j6;
      View transferSummaryAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryAmountContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the later lookups. If one of
      // those later lookups fails, this nested binding is discarded along with the rest.
      TransferSummaryContentDetailInformationBinding binding_informationDetail = TransferSummaryContentDetailInformationBinding.bind(transferSummaryAmountContainer);

      id = R.id.k6;
      View transferSummaryRevolvingCreditDetail = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryRevolvingCreditDetail == null) {
        break missingId;
      }
      // Like the other nested binds, any exception thrown here is not caught in this method and
      // passes straight to the caller.
      TransferSummaryContentDetailRevolvingCreditBinding binding_revolvingCreditDetail = TransferSummaryContentDetailRevolvingCreditBinding.bind(transferSummaryRevolvingCreditDetail);

      id = R.id.l6;
      View transferSummaryStandardDetail = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryStandardDetail == null) {
        break missingId;
      }
      // The third nested binding is built in the same way; all three must succeed before the
      // account layouts are even looked up.
      TransferSummaryContentDetailStandardBinding binding_standardDetail = TransferSummaryContentDetailStandardBinding.bind(transferSummaryStandardDetail);

      id = R.id.o6;
      // The creditor and debtor are both TransferAccountLayout views found by separate IDs, so a
      // layout missing only the debtor fails at the next check.
      TransferAccountLayout transferSummaryCreditor = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryCreditor == null) {
        break missingId;
      }

      id = R.id.s6;
      TransferAccountLayout transferSummaryDebtor = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryDebtor == null) {
        break missingId;
      }

      id = R.id.D6;
      TextView transferSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child and nested binding has been found, so a
      // wrong root type throws ClassCastException only when nothing is missing.
      return new TransferSummaryContentBinding((ConstraintLayout) rootView, iconDetailCreditorAccount, secondIcon,
          thirdIcon, divider, titleCreditorAccount, amountText, transferInfoBox, binding_informationDetail,
          binding_revolvingCreditDetail, binding_standardDetail, transferSummaryCreditor, transferSummaryDebtor,
          transferSummaryTitle);
    }
    // Reached only by a break from the outer lookups; failures inside the three nested binds
    // surface from those methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
