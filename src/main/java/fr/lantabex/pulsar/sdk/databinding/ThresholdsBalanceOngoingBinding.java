/*
 * Binds a balance and thresholds layout inflated directly into a caller-supplied parent, which
 * becomes the binding root. inflate fills the parent and passes it to bind. bind finds three
 * required text views by id and throws a NullPointerException naming the first one missing.
 */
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
  public final DiscreetTextView balanceText;

  @NonNull
  public final DiscreetTextView thresholds;

  @NonNull
  public final TextView captionText;

  private ThresholdsBalanceOngoingBinding(@NonNull View rootView,
      @NonNull DiscreetTextView balanceText, @NonNull DiscreetTextView thresholds,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.thresholds = thresholds;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThresholdsBalanceOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for callers that ignore @NonNull, since the parent is both the inflation
    // target and the root bound afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so bind searches parent for them rather than a
    // separately returned view.
    inflater.inflate(R.layout.thresholds_balance_ongoing, parent);
    return ThresholdsBalanceOngoingBinding.bind(parent);
  }

  @NonNull
  public static ThresholdsBalanceOngoingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance_text;
      DiscreetTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText != null) {
        id = R.id.thresholds;
        DiscreetTextView thresholds = ViewBindings.findChildViewById(rootView, id);
        if (thresholds != null) {
          id = R.id.caption_text;
          TextView captionText = ViewBindings.findChildViewById(rootView, id);
          if (captionText != null) {
            return new ThresholdsBalanceOngoingBinding(rootView, balanceText, thresholds,
                captionText);
          }
        }
      }
      break missingId;
    }
    // Reached only through the labelled break, where id names the first lookup that returned null.
    // For example, it reports id/thresholds when balance_text exists but thresholds does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
