/*
 * Holds typed references to a LinearLayout-rooted title row with an amount and a subtitle text,
 * built only by bind from an inflated root.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class VatSummaryTitleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final TextView subtitleText;

  private VatSummaryTitleRowBinding(@NonNull LinearLayout rootView,
      @NonNull DiscreetTextView amount, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.amount = amount;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the amount, then the subtitle, and throws on the first one absent; R.id.O is the same
   * constant VatManualEntryActivityBinding reads as a TextInputLayout, so here it must refer to a
   * DiscreetTextView or the assignment cast fails.
   */
  @NonNull
  public static VatSummaryTitleRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.O;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.D2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new VatSummaryTitleRowBinding((LinearLayout) rootView, amount, subtitleText);
    }
    // Names the absent view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
