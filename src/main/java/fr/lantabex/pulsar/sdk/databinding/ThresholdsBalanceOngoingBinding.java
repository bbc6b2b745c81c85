package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class ThresholdsBalanceOngoingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DiscreetTextView balanceAmount;

  @NonNull
  public final DiscreetTextView ongoingAmount;

  @NonNull
  public final TextView balanceLabel;

  private ThresholdsBalanceOngoingBinding(@NonNull View rootView,
      @NonNull DiscreetTextView balanceAmount, @NonNull DiscreetTextView ongoingAmount,
      @NonNull TextView balanceLabel) {
    this.rootView = rootView;
    this.balanceAmount = balanceAmount;
    this.ongoingAmount = ongoingAmount;
    this.balanceLabel = balanceLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout into parent and binds parent itself, so getRoot returns parent rather than
  // a new view.
  @NonNull
  public static ThresholdsBalanceOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, because the children are added into it and looked up there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.thresholds_balance_ongoing, parent);
    return ThresholdsBalanceOngoingBinding.bind(parent);
  }

  // Fails on the first view missing among balance_amount, ongoing_amount and balance_label, in
  // that order, and names it in the exception.
  @NonNull
  public static ThresholdsBalanceOngoingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance_amount;
      DiscreetTextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmount != null) {
        id = R.id.ongoing_amount;
        DiscreetTextView ongoingAmount = ViewBindings.findChildViewById(rootView, id);
        if (ongoingAmount != null) {
          id = R.id.balance_label;
          TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
          if (balanceLabel != null) {
            return new ThresholdsBalanceOngoingBinding(rootView, balanceAmount, ongoingAmount,
                balanceLabel);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
