/*
 * Wraps a LinearLayout root with no child references. bind rejects null and then casts, so any
 * LinearLayout is accepted and any other view type fails with ClassCastException.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferWeroConfirmationAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TransferWeroConfirmationAccountInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroConfirmationAccountInfoBinding bind(@NonNull View rootView) {
    // The null check comes before the cast, so a null argument fails with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransferWeroConfirmationAccountInfoBinding((LinearLayout) rootView);
  }
}
