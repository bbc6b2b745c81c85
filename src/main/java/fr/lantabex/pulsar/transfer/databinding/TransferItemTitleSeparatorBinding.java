/*
 * Binds a layout whose root is itself a TextView, so bind does no lookups and rootView and
 * titleText are the same object; there is no inflate method, so the caller supplies an inflated
 * view.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferItemTitleSeparatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private TransferItemTitleSeparatorBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferItemTitleSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    TextView titleText = (TextView) rootView;

    return new TransferItemTitleSeparatorBinding((TextView) rootView, titleText);
  }
}
