/*
 * Binds two required children of a LinearLayout root: a SafeSwitch at R.id.q3 and a TextView at
 * R.id.r3, checked in that order. The first one that is absent makes bind throw a
 * NullPointerException naming its ID. Only bind is offered, so the caller supplies an inflated
 * view.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

public final class TransferWeroSendMoneyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeSwitch senderCheckbox;

  @NonNull
  public final TextView textView;

  private TransferWeroSendMoneyItemBinding(@NonNull LinearLayout rootView,
      @NonNull SafeSwitch senderCheckbox, @NonNull TextView textView) {
    this.rootView = rootView;
    this.senderCheckbox = senderCheckbox;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroSendMoneyItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.q3;
      SafeSwitch senderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (senderCheckbox == null) {
        break missingId;
      }

      id = R.id.r3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws a ClassCastException
      // even when both children exist.
      return new TransferWeroSendMoneyItemBinding((LinearLayout) rootView, senderCheckbox, textView);
    }
    // Reached only by a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
