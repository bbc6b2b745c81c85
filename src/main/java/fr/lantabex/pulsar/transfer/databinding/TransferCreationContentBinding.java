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
 * Binds the transfer creation form. All sixteen children are required, and this binding also
 * serves as the nested content of TransferCreationBinding.
 */
public final class TransferCreationContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountButton firstAccountButton;

  @NonNull
  public final AccountButton secondAccountButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ItemTitleWithValue detailItem1;

  @NonNull
  public final ItemTitleWithValue detailItem2;

  @NonNull
  public final ItemTitleWithValue detailItem3;

  @NonNull
  public final ItemTitleWithValue detailItem4;

  @NonNull
  public final ItemTitleWithValue detailItem5;

  @NonNull
  public final ItemTitleWithValue detailItem6;

  @NonNull
  public final ItemTitleWithValue detailItem7;

  @NonNull
  public final AmountTransferEditTextLayout amountInput;

  /**
   * amountInput is the sixth argument but is assigned last. Argument order follows the lookups in
   * bind, not the field order.
   */
  private TransferCreationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountButton firstAccountButton, @NonNull AccountButton secondAccountButton,
      @NonNull MaterialCardView card, @NonNull MaterialButton button,
      @NonNull AmountTransferEditTextLayout amountInput, @NonNull TextView label,
      @NonNull TextView subtitle, @NonNull ImageView icon,
      @NonNull ItemTitleWithValue detailItem1, @NonNull ItemTitleWithValue detailItem2,
      @NonNull ItemTitleWithValue detailItem3, @NonNull ItemTitleWithValue detailItem4,
      @NonNull ItemTitleWithValue detailItem5, @NonNull ItemTitleWithValue detailItem6,
      @NonNull ItemTitleWithValue detailItem7) {
    this.rootView = rootView;
    this.firstAccountButton = firstAccountButton;
    this.secondAccountButton = secondAccountButton;
    this.card = card;
    this.button = button;
    this.label = label;
    this.subtitle = subtitle;
    this.icon = icon;
    this.detailItem1 = detailItem1;
    this.detailItem2 = detailItem2;
    this.detailItem3 = detailItem3;
    this.detailItem4 = detailItem4;
    this.detailItem5 = detailItem5;
    this.detailItem6 = detailItem6;
    this.detailItem7 = detailItem7;
    this.amountInput = amountInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When called from TransferCreationBinding, a missing child here surfaces from that screen's
   * bind as well.
   */
  @NonNull
  public static TransferCreationContentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported below.
    int id;
    // Each lookup stores its ID in id first, so the break names the first absent view in this
    // fixed order.
    missingId: {
      id = R.id.c;
      AccountButton firstAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (firstAccountButton == null) {
        break missingId;
      }

      id = R.id.d;
      AccountButton secondAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (secondAccountButton == null) {
        break missingId;
      }

      id = R.id.a0;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.f0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.h4;
      AmountTransferEditTextLayout amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.i4;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.w4;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The seven detail items share one type. Swapping their IDs would still compile and bind
      // without error, but would put each value in the wrong row.
      id = R.id.x4;
      ItemTitleWithValue detailItem1 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem1 == null) {
        break missingId;
      }

      id = R.id.D4;
      ItemTitleWithValue detailItem2 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem2 == null) {
        break missingId;
      }

      id = R.id.V4;
      ItemTitleWithValue detailItem3 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem3 == null) {
        break missingId;
      }

      id = R.id.c5;
      ItemTitleWithValue detailItem4 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem4 == null) {
        break missingId;
      }

      id = R.id.d5;
      ItemTitleWithValue detailItem5 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem5 == null) {
        break missingId;
      }

      id = R.id.P5;
      ItemTitleWithValue detailItem6 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem6 == null) {
        break missingId;
      }

      id = R.id.f6;
      ItemTitleWithValue detailItem7 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem7 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type throws ClassCastException rather than the missing-view message.
      return new TransferCreationContentBinding((ConstraintLayout) rootView, firstAccountButton,
          secondAccountButton, card, button, amountInput, label, subtitle, icon, detailItem1,
          detailItem2, detailItem3, detailItem4, detailItem5, detailItem6, detailItem7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
