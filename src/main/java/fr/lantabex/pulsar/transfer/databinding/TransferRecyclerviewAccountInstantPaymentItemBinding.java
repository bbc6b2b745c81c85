package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferAccountLayout;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

/**
 * Typed references to the views of one account row with an instant payment switch. Every field is
 * non-null once bind returns.
 */
public final class TransferRecyclerviewAccountInstantPaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransferAccountLayout accountLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SafeSwitch instantPaymentSwitch;

  @NonNull
  public final TextView subtitleText;

  private TransferRecyclerviewAccountInstantPaymentItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull TransferAccountLayout accountLayout,
      @NonNull TextView titleText, @NonNull ConstraintLayout container,
      @NonNull SafeSwitch instantPaymentSwitch, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.titleText = titleText;
    this.container = container;
    this.instantPaymentSwitch = instantPaymentSwitch;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecyclerviewAccountInstantPaymentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first missing view breaks out of this block. id then still
    // holds that view's id, so the message below can name it.
    missingId: {
      id = R.id.e;
      TransferAccountLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.v;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is the root view itself, not a child. A root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.L1;
      SafeSwitch instantPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (instantPaymentSwitch == null) {
        break missingId;
      }

      id = R.id.E2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TransferRecyclerviewAccountInstantPaymentItemBinding((ConstraintLayout) rootView,
          accountLayout, titleText, container, instantPaymentSwitch, subtitleText);
    }
    // Reached only when one of the lookups above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
