/*
 * Holds nine required children of a ConstraintLayout root and offers only bind, so callers pass a
 * view that is already inflated. bind checks the IDs in a fixed order. It wraps the two included
 * views found at R.id.S0 and R.id.U0 in TransferWeroEditInfoItemBinding as soon as each is found.
 * The first ID that is not found ends binding with a NullPointerException naming that ID.
 */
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

public final class TransferWeroReceiveMoneyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Divider divider;

  @NonNull
  public final MaterialButton editButton;

  /**
   * A nested binding rather than a view: the included view at R.id.S0, wrapped by
   * TransferWeroEditInfoItemBinding.bind.
   */
  @NonNull
  public final TransferWeroEditInfoItemBinding editInfoItem;

  @NonNull
  public final LinearLayout editLayout;

  /**
   * A second, separate instance of the same binding type, built over the view at R.id.U0.
   */
  @NonNull
  public final TransferWeroEditInfoItemBinding secondEditInfoItem;

  @NonNull
  public final SafeSwitch hideNameSwitch;

  @NonNull
  public final Divider secondDivider;

  @NonNull
  public final SafeSwitch receptionSwitch;

  @NonNull
  public final TextView label;

  private TransferWeroReceiveMoneyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Divider divider, @NonNull MaterialButton editButton,
      @NonNull TransferWeroEditInfoItemBinding editInfoItem, @NonNull LinearLayout editLayout,
      @NonNull TransferWeroEditInfoItemBinding secondEditInfoItem,
      @NonNull SafeSwitch hideNameSwitch, @NonNull Divider secondDivider,
      @NonNull SafeSwitch receptionSwitch, @NonNull TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.editButton = editButton;
    this.editInfoItem = editInfoItem;
    this.editLayout = editLayout;
    this.secondEditInfoItem = secondEditInfoItem;
    this.hideNameSwitch = hideNameSwitch;
    this.secondDivider = secondDivider;
    this.receptionSwitch = receptionSwitch;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Plain children are fetched with their own types. The two included views are fetched as plain
   * View and then wrapped, so their types are not checked at this level.
   */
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
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.S0;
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
      View secondEditInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (secondEditInfoItem == null) {
        break missingId;
      }
      // The same two steps as for R.id.S0. This wrapper is built before R.id.j1 and the later IDs
      // are checked; if one of those is missing, the wrapper is dropped as the exception
      // propagates.
      TransferWeroEditInfoItemBinding binding_secondEditInfoItem = TransferWeroEditInfoItemBinding.bind(secondEditInfoItem);

      id = R.id.j1;
      SafeSwitch hideNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideNameSwitch == null) {
        break missingId;
      }

      id = R.id.K1;
      Divider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.U2;
      SafeSwitch receptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receptionSwitch == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // nine checks have passed.
      return new TransferWeroReceiveMoneyItemBinding((ConstraintLayout) rootView, divider, editButton,
          binding_editInfoItem, editLayout, binding_secondEditInfoItem, hideNameSwitch, secondDivider,
          receptionSwitch, label);
    }
    // For example, with every view up to R.id.j1 present but R.id.K1 absent, id still holds
    // R.id.K1 when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
