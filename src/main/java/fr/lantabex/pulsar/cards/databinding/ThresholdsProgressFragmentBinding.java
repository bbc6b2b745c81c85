package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.sdk.ui.widget.ProgressAndOngoing;

/**
 * Binding of a view inflated by its caller: the root and the views that the code reads, each found by its id.
 */
public final class ThresholdsProgressFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintPaymentProgressVerticalBar;

  @NonNull
  public final ConstraintLayout constraintWithdrawalProgressVerticalBar;

  @NonNull
  public final ImageView imageViewPaymentMessage;

  @NonNull
  public final ImageView imageViewWithdrawalMessage;

  @NonNull
  public final TextView messagePaymentExceeded;

  @NonNull
  public final TextView messageWithdrawalExceeded;

  @NonNull
  public final TextView paymentHeader;

  @NonNull
  public final TextView paymentMessage;

  @NonNull
  public final ConstraintLayout paymentProgressHeader;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final ProgressAndOngoing thresholdAndOngoing;

  @NonNull
  public final ConstraintLayout withdrawalContainer;

  @NonNull
  public final TextView withdrawalHeader;

  @NonNull
  public final TextView withdrawalMessage;

  @NonNull
  public final ConstraintLayout withdrawalProgressHeader;

  @NonNull
  public final ProgressAndOngoing withdrawalThresholdsAndOngoing;

  @NonNull
  public final TextView withdrawalTitle;

  private ThresholdsProgressFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintPaymentProgressVerticalBar, @NonNull ConstraintLayout constraintWithdrawalProgressVerticalBar, @NonNull ImageView imageViewPaymentMessage, @NonNull ImageView imageViewWithdrawalMessage, @NonNull TextView messagePaymentExceeded, @NonNull TextView messageWithdrawalExceeded, @NonNull TextView paymentHeader, @NonNull TextView paymentMessage, @NonNull ConstraintLayout paymentProgressHeader, @NonNull TextView paymentTitle, @NonNull ProgressAndOngoing thresholdAndOngoing, @NonNull ConstraintLayout withdrawalContainer, @NonNull TextView withdrawalHeader, @NonNull TextView withdrawalMessage, @NonNull ConstraintLayout withdrawalProgressHeader, @NonNull ProgressAndOngoing withdrawalThresholdsAndOngoing, @NonNull TextView withdrawalTitle) {
    this.rootView = rootView;
    this.constraintPaymentProgressVerticalBar = constraintPaymentProgressVerticalBar;
    this.constraintWithdrawalProgressVerticalBar = constraintWithdrawalProgressVerticalBar;
    this.imageViewPaymentMessage = imageViewPaymentMessage;
    this.imageViewWithdrawalMessage = imageViewWithdrawalMessage;
    this.messagePaymentExceeded = messagePaymentExceeded;
    this.messageWithdrawalExceeded = messageWithdrawalExceeded;
    this.paymentHeader = paymentHeader;
    this.paymentMessage = paymentMessage;
    this.paymentProgressHeader = paymentProgressHeader;
    this.paymentTitle = paymentTitle;
    this.thresholdAndOngoing = thresholdAndOngoing;
    this.withdrawalContainer = withdrawalContainer;
    this.withdrawalHeader = withdrawalHeader;
    this.withdrawalMessage = withdrawalMessage;
    this.withdrawalProgressHeader = withdrawalProgressHeader;
    this.withdrawalThresholdsAndOngoing = withdrawalThresholdsAndOngoing;
    this.withdrawalTitle = withdrawalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThresholdsProgressFragmentBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.constraintPaymentProgressVerticalBar;
      ConstraintLayout constraintPaymentProgressVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintPaymentProgressVerticalBar == null) {
        break missingId;
      }

      id = R.id.constraintWithdrawalProgressVerticalBar;
      ConstraintLayout constraintWithdrawalProgressVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintWithdrawalProgressVerticalBar == null) {
        break missingId;
      }

      id = R.id.imageViewPaymentMessage;
      ImageView imageViewPaymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPaymentMessage == null) {
        break missingId;
      }

      id = R.id.imageViewWithdrawalMessage;
      ImageView imageViewWithdrawalMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWithdrawalMessage == null) {
        break missingId;
      }

      id = R.id.messagePaymentExceeded;
      TextView messagePaymentExceeded = ViewBindings.findChildViewById(rootView, id);
      if (messagePaymentExceeded == null) {
        break missingId;
      }

      id = R.id.messageWithdrawalExceeded;
      TextView messageWithdrawalExceeded = ViewBindings.findChildViewById(rootView, id);
      if (messageWithdrawalExceeded == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      TextView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.id.paymentMessage;
      TextView paymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMessage == null) {
        break missingId;
      }

      id = R.id.paymentProgressHeader;
      ConstraintLayout paymentProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgressHeader == null) {
        break missingId;
      }

      id = R.id.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.thresholdAndOngoing;
      ProgressAndOngoing thresholdAndOngoing = ViewBindings.findChildViewById(rootView, id);
      if (thresholdAndOngoing == null) {
        break missingId;
      }

      id = R.id.withdrawalContainer;
      ConstraintLayout withdrawalContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalContainer == null) {
        break missingId;
      }

      id = R.id.withdrawalHeader;
      TextView withdrawalHeader = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalHeader == null) {
        break missingId;
      }

      id = R.id.withdrawalMessage;
      TextView withdrawalMessage = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalMessage == null) {
        break missingId;
      }

      id = R.id.withdrawalProgressHeader;
      ConstraintLayout withdrawalProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalProgressHeader == null) {
        break missingId;
      }

      id = R.id.withdrawalThresholdsAndOngoing;
      ProgressAndOngoing withdrawalThresholdsAndOngoing = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalThresholdsAndOngoing == null) {
        break missingId;
      }

      id = R.id.withdrawalTitle;
      TextView withdrawalTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTitle == null) {
        break missingId;
      }

      return new ThresholdsProgressFragmentBinding((ConstraintLayout) rootView, constraintPaymentProgressVerticalBar, constraintWithdrawalProgressVerticalBar, imageViewPaymentMessage, imageViewWithdrawalMessage, messagePaymentExceeded, messageWithdrawalExceeded, paymentHeader, paymentMessage, paymentProgressHeader, paymentTitle, thresholdAndOngoing, withdrawalContainer, withdrawalHeader, withdrawalMessage, withdrawalProgressHeader, withdrawalThresholdsAndOngoing, withdrawalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
