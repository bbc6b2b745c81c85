/*
 * Wraps a layout that is a single TextView, exposing it both as the root and as descriptionView.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AggregationBankFieldWarningMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView descriptionView;

  private AggregationBankFieldWarningMessageBinding(@NonNull TextView rootView,
      @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankFieldWarningMessageBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException carrying the message
    // rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the root itself is the description view, so a non-TextView root
    // throws ClassCastException.
    TextView descriptionView = (TextView) rootView;

    return new AggregationBankFieldWarningMessageBinding((TextView) rootView, descriptionView);
  }
}
