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
 * Typed references to the summary content: three icons, texts, the amount, two account layouts and
 * three detail sections, each section being a nested binding.
 */
public final class TransferSummaryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TransferSummaryContentDetailInformationBinding informationDetail;

  @NonNull
  public final TransferSummaryContentDetailRevolvingCreditBinding revolvingCreditDetail;

  @NonNull
  public final TransferSummaryContentDetailStandardBinding standardDetail;

  @NonNull
  public final TransferAccountLayout sourceAccount;

  @NonNull
  public final TransferAccountLayout targetAccount;

  @NonNull
  public final TextView amountText;

  /**
   * Private: instances come only from bind, which has already checked every argument.
   */
  private TransferSummaryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull InfoBox infoBox,
      @NonNull TransferSummaryContentDetailInformationBinding informationDetail,
      @NonNull TransferSummaryContentDetailRevolvingCreditBinding revolvingCreditDetail,
      @NonNull TransferSummaryContentDetailStandardBinding standardDetail,
      @NonNull TransferAccountLayout sourceAccount, @NonNull TransferAccountLayout targetAccount,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoBox = infoBox;
    this.informationDetail = informationDetail;
    this.revolvingCreditDetail = revolvingCreditDetail;
    this.standardDetail = standardDetail;
    this.sourceAccount = sourceAccount;
    this.targetAccount = targetAccount;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSummaryContentBinding bind(@NonNull View rootView) {
    int id;
    // No field is optional. All three detail sections must be present in the layout, whichever one
    // is in use.
    missingId: {
      id = R.id.p1;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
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
      // The divider is held as a plain View, so a view of any type with this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.G3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.H3;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.L4;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.j6;
      // Details are bound in the order information, revolving credit, standard. A missing inner
      // view in an earlier section is reported before a later section is even looked up.
      View informationDetail = ViewBindings.findChildViewById(rootView, id);
      if (informationDetail == null) {
        break missingId;
      }
      TransferSummaryContentDetailInformationBinding binding_informationDetail = TransferSummaryContentDetailInformationBinding.bind(informationDetail);

      id = R.id.k6;
      View revolvingCreditDetail = ViewBindings.findChildViewById(rootView, id);
      if (revolvingCreditDetail == null) {
        break missingId;
      }
      TransferSummaryContentDetailRevolvingCreditBinding binding_revolvingCreditDetail = TransferSummaryContentDetailRevolvingCreditBinding.bind(revolvingCreditDetail);

      id = R.id.l6;
      View standardDetail = ViewBindings.findChildViewById(rootView, id);
      if (standardDetail == null) {
        break missingId;
      }
      TransferSummaryContentDetailStandardBinding binding_standardDetail = TransferSummaryContentDetailStandardBinding.bind(standardDetail);

      id = R.id.o6;
      // Source and target are the same widget type under different ids. Swapping the ids in the
      // layout would swap the fields without any error.
      TransferAccountLayout sourceAccount = ViewBindings.findChildViewById(rootView, id);
      if (sourceAccount == null) {
        break missingId;
      }

      id = R.id.s6;
      TransferAccountLayout targetAccount = ViewBindings.findChildViewById(rootView, id);
      if (targetAccount == null) {
        break missingId;
      }

      id = R.id.D6;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      return new TransferSummaryContentBinding((ConstraintLayout) rootView, firstIcon, secondIcon,
          thirdIcon, divider, titleText, subtitleText, infoBox, binding_informationDetail,
          binding_revolvingCreditDetail, binding_standardDetail, sourceAccount, targetAccount,
          amountText);
    }
    // Reached only from an outer lookup. Missing inner views throw from the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
