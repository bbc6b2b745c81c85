package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

/**
 * Binds a ConstraintLayout row that embeds two TransferWeroEditInfoItemBinding sub-layouts. No
 * inflate is offered, so the caller must pass a view already inflated from the matching editLayout.
 */
public final class TransferWeroReceiveMoneyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Divider divider;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TransferWeroEditInfoItemBinding editInfoItem;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TransferWeroEditInfoItemBinding secondEditInfoItem;

  @NonNull
  public final SafeSwitch safeSwitch;

  @NonNull
  public final Divider secondDivider;

  @NonNull
  public final SafeSwitch secondSafeSwitch;

  @NonNull
  public final TextView discreetText;

  @NonNull
  public final fr.lantabex.pulsar.ui.widget.SafeSwitch receiverCheckbox;

  @NonNull
  public final fr.lantabex.pulsar.ui.widget.SafeSwitch receptionSwitch;

  private TransferWeroReceiveMoneyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Divider divider, @NonNull MaterialButton button,
      @NonNull TransferWeroEditInfoItemBinding editInfoItem, @NonNull LinearLayout editLayout,
      @NonNull TransferWeroEditInfoItemBinding secondEditInfoItem,
      @NonNull SafeSwitch safeSwitch, @NonNull Divider secondDivider,
      @NonNull SafeSwitch secondSafeSwitch, @NonNull TextView discreetText) {
    this.rootView = rootView;
    this.receiverCheckbox = ViewBindings.findChildViewById(rootView, R.id.receiverCheckbox);
    this.receptionSwitch = ViewBindings.findChildViewById(rootView, R.id.receptionSwitch);
    this.divider = divider;
    this.button = button;
    this.editInfoItem = editInfoItem;
    this.editLayout = editLayout;
    this.secondEditInfoItem = secondEditInfoItem;
    this.safeSwitch = safeSwitch;
    this.secondDivider = secondDivider;
    this.secondSafeSwitch = secondSafeSwitch;
    this.discreetText = discreetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroReceiveMoneyItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.N0;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.R0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.S0;
      // Fetched as a plain View because the field keeps a nested binding, not the view itself.
      View editInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (editInfoItem == null) {
        break missingId;
      }
      // The included editLayout is bound at once, before the remaining IDs are checked. What happens
      // when its own children are absent is up to its bind.
      TransferWeroEditInfoItemBinding binding_editInfoItem = TransferWeroEditInfoItemBinding.bind(editInfoItem);

      id = R.id.T0;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.U0;
      // This uses the same binding class as editInfoItem but a separate subtree with its own ID.
      // Swapping R.id.S0 and R.id.U0 would swap the two fields.
      View secondEditInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (secondEditInfoItem == null) {
        break missingId;
      }
      TransferWeroEditInfoItemBinding binding_secondEditInfoItem = TransferWeroEditInfoItemBinding.bind(secondEditInfoItem);

      id = R.id.j1;
      SafeSwitch safeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (safeSwitch == null) {
        break missingId;
      }

      id = R.id.K1;
      Divider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.U2;
      SafeSwitch secondSafeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSafeSwitch == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView discreetText = ViewBindings.findChildViewById(rootView, id);
      if (discreetText == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TransferWeroReceiveMoneyItemBinding((ConstraintLayout) rootView, divider, button,
          binding_editInfoItem, editLayout, binding_secondEditInfoItem, safeSwitch, secondDivider,
          secondSafeSwitch, discreetText);
    }
    // Reached only by break, with id holding the failed lookup. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
