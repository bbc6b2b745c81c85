/*
 * Binds the views of an inflated transfer-detail screen to typed fields, so callers can reach them
 * without repeated id lookups. Callers either use inflate, which hands the new layout to bind, or
 * pass an already-inflated view straight to bind. bind looks up every required child by id in a
 * fixed order, throws on the first one that is absent, and passes the rest to the private
 * constructor. The constructor also resolves three container layouts on its own. The binding
 * object only holds references; it adds no listeners and changes no view state.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ItemTitleWithValue;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Instances come only from bind, so every view that bind passes in has been checked as present in
 * the same tree.
 */
public final class TransferHistoryDetailBinding implements ViewBinding {
  /**
   * The inflated layout's outermost view, returned by getRoot; bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonDeleteTransfer;

  @NonNull
  public final MaterialButton buttonEditTransfer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton buttonPrintTransfer;

  @NonNull
  public final ContentLoadingProgressBar historyDetailLoader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View separator;

  /**
   * Same object as rootLayout: bind casts the root view itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView transferTextView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ToasterLoadingProgressBar toasterHistoryDetail;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ItemTitleWithValue itemDebitAccount;

  @NonNull
  public final ItemTitleWithValue itemEndDate;

  @NonNull
  public final ItemTitleWithValue itemFrequency;

  @NonNull
  public final ItemTitleWithValue itemStartDate;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ItemTitleWithValue itemVirementDate;

  @NonNull
  public final ItemTitleWithValue itemVirementStatus;

  @NonNull
  public final LinearLayout buttonEditionTransferContainer;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ItemTitleWithValue itemVirementAmount;

  @NonNull
  public final ItemTitleWithValue itemPeriodicity;

  @NonNull
  public final ItemTitleWithValue transferCreditLabel;

  @NonNull
  public final TransferAccountLayout transferSummaryDebtor;

  @NonNull
  public final TransferAccountLayout transferSummaryCreditor;

  /**
   * This and the next two containers are not supplied by bind; the constructor resolves them by id
   * under the root.
   */
  @NonNull
  public final android.widget.LinearLayout historyDetailScrollContent;

  @NonNull
  public final android.widget.LinearLayout transferDetailLayoutImmediateAndDiffered;

  @NonNull
  public final android.widget.LinearLayout transferDetailLayoutStanding;

  /**
   * Takes views in the order bind passes them. Many parameters share a type, such as three
   * MaterialButtons, three ImageViews, four ConstraintLayouts and nine ItemTitleWithValue items,
   * so a reordered argument would still compile and quietly bind the wrong view.
   */
  private TransferHistoryDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonDeleteTransfer,
      @NonNull MaterialButton buttonEditTransfer, @NonNull MaterialCardView cardView,
      @NonNull MaterialButton buttonPrintTransfer, @NonNull ContentLoadingProgressBar historyDetailLoader,
      @NonNull ScrollView scrollView, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull View separator, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView transferTextView, @NonNull TextView textView2,
      @NonNull ToasterLoadingProgressBar toasterHistoryDetail, @NonNull MaterialToolbar toolbar,
      @NonNull ItemTitleWithValue itemDebitAccount,
      @NonNull ItemTitleWithValue itemEndDate,
      @NonNull ItemTitleWithValue itemFrequency,
      @NonNull ItemTitleWithValue itemStartDate,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView3,
      @NonNull ItemTitleWithValue itemVirementDate,
      @NonNull ItemTitleWithValue itemVirementStatus, @NonNull LinearLayout buttonEditionTransferContainer,
      @NonNull ConstraintLayout constraintLayout4,
      @NonNull ItemTitleWithValue itemVirementAmount,
      @NonNull ItemTitleWithValue itemPeriodicity,
      @NonNull ItemTitleWithValue transferCreditLabel,
      @NonNull TransferAccountLayout transferSummaryDebtor,
      @NonNull TransferAccountLayout transferSummaryCreditor) {
    // Stored first because the three lookups that follow search under rootLayout.
    this.rootLayout = rootLayout;
    // Unlike the other fields, these three are resolved here by id instead of being passed in, and
    // bind does not check for them beforehand.
    this.historyDetailScrollContent = ViewBindings.findChildViewById(rootLayout, R.id.historyDetailScrollContent);
    this.transferDetailLayoutImmediateAndDiffered = ViewBindings.findChildViewById(rootLayout, R.id.transferDetailLayoutImmediateAndDiffered);
    this.transferDetailLayoutStanding = ViewBindings.findChildViewById(rootLayout, R.id.transferDetailLayoutStanding);
    this.appBar = appBar;
    this.buttonDeleteTransfer = buttonDeleteTransfer;
    this.buttonEditTransfer = buttonEditTransfer;
    this.cardView = cardView;
    this.buttonPrintTransfer = buttonPrintTransfer;
    this.historyDetailLoader = historyDetailLoader;
    this.scrollView = scrollView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.separator = separator;
    this.relativeLayout = relativeLayout;
    this.transferTextView = transferTextView;
    this.textView2 = textView2;
    this.toasterHistoryDetail = toasterHistoryDetail;
    this.toolbar = toolbar;
    this.itemDebitAccount = itemDebitAccount;
    this.itemEndDate = itemEndDate;
    this.itemFrequency = itemFrequency;
    this.itemStartDate = itemStartDate;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.textView3 = textView3;
    this.itemVirementDate = itemVirementDate;
    this.itemVirementStatus = itemVirementStatus;
    this.buttonEditionTransferContainer = buttonEditionTransferContainer;
    this.constraintLayout4 = constraintLayout4;
    this.itemVirementAmount = itemVirementAmount;
    this.itemPeriodicity = itemPeriodicity;
    this.transferCreditLabel = transferCreditLabel;
    this.transferSummaryDebtor = transferSummaryDebtor;
    this.transferSummaryCreditor = transferSummaryCreditor;
  }

  /**
   * Returns the same view that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, then binds; the caller must place getRoot()
   * into a hierarchy itself.
   */
  @NonNull
  public static TransferHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it;
   * with attachToParent false, parent only lends its type for building layout params.
   */
  @NonNull
  public static TransferHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because an attaching inflate returns the parent rather than the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      // Added without explicit params, so parent uses the layout params the inflater already built
      // for this view against parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Check order decides what the error names: if both the toolbar and the debit-account item are
   * absent, the checks pass the separator, stop at the toolbar's id and report only that one.
   */
  @NonNull
  public static TransferHistoryDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Any break leaves this labelled block and skips the return inside it, so only a run where
    // every lookup succeeds builds a binding; every other path falls through to the throw below.
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.J;
      MaterialButton buttonDeleteTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteTransfer == null) {
        break missingId;
      }

      id = R.id.K;
      MaterialButton buttonEditTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditTransfer == null) {
        break missingId;
      }

      id = R.id.M;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.Z;
      MaterialButton buttonPrintTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintTransfer == null) {
        break missingId;
      }

      id = R.id.k1;
      ContentLoadingProgressBar historyDetailLoader = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailLoader == null) {
        break missingId;
      }

      id = R.id.l1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.p1;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.q1;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.r1;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.V1;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // No lookup here: the root itself is used and id still holds the separator's id, so a root
      // that is not a RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.G3;
      TextView transferTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferTextView == null) {
        break missingId;
      }

      id = R.id.H3;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.N3;
      ToasterLoadingProgressBar toasterHistoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (toasterHistoryDetail == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.V3;
      ItemTitleWithValue itemDebitAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDebitAccount == null) {
        break missingId;
      }

      id = R.id.m4;
      ItemTitleWithValue itemEndDate = ViewBindings.findChildViewById(rootView, id);
      if (itemEndDate == null) {
        break missingId;
      }

      id = R.id.o4;
      ItemTitleWithValue itemFrequency = ViewBindings.findChildViewById(rootView, id);
      if (itemFrequency == null) {
        break missingId;
      }

      id = R.id.p4;
      ItemTitleWithValue itemStartDate = ViewBindings.findChildViewById(rootView, id);
      if (itemStartDate == null) {
        break missingId;
      }

      id = R.id.q4;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.r4;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.s4;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.y4;
      ItemTitleWithValue itemVirementDate = ViewBindings.findChildViewById(rootView, id);
      if (itemVirementDate == null) {
        break missingId;
      }

      id = R.id.D4;
      ItemTitleWithValue itemVirementStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemVirementStatus == null) {
        break missingId;
      }

      id = R.id.L6;
      LinearLayout buttonEditionTransferContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditionTransferContainer == null) {
        break missingId;
      }

      id = R.id.M6;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.P5;
      ItemTitleWithValue itemVirementAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemVirementAmount == null) {
        break missingId;
      }

      id = R.id.f6;
      ItemTitleWithValue itemPeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (itemPeriodicity == null) {
        break missingId;
      }

      id = R.id.g6;
      ItemTitleWithValue transferCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferCreditLabel == null) {
        break missingId;
      }

      id = R.id.o6;
      TransferAccountLayout transferSummaryDebtor = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryDebtor == null) {
        break missingId;
      }

      id = R.id.s6;
      TransferAccountLayout transferSummaryCreditor = ViewBindings.findChildViewById(rootView, id);
      if (transferSummaryCreditor == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the arguments must follow the
      // constructor's parameter order exactly.
      return new TransferHistoryDetailBinding((RelativeLayout) rootView, appBar, buttonDeleteTransfer,
          buttonEditTransfer, cardView, buttonPrintTransfer, historyDetailLoader, scrollView, firstImage,
          secondImage, thirdImage, separator, relativeLayout, transferTextView, textView2,
          toasterHistoryDetail, toolbar, itemDebitAccount, itemEndDate,
          itemFrequency, itemStartDate, constraintLayout1, constraintLayout2,
          constraintLayout3, textView3, itemVirementDate, itemVirementStatus, buttonEditionTransferContainer,
          constraintLayout4, itemVirementAmount, itemPeriodicity, transferCreditLabel,
          transferSummaryDebtor, transferSummaryCreditor);
    }
    // id holds the last id assigned before the break, which is the one that failed;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown here so the caller learns which view is absent at bind time, instead of meeting a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
