/*
 * Wraps a LinearLayout block with no child references. TransferWeroInformationActivityBinding
 * calls bind on the view it finds under R.id.g2.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferWeroMoreInfoBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TransferWeroMoreInfoBlockBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroMoreInfoBlockBinding bind(@NonNull View rootView) {
    // Null fails with the parameter name; a view that is not a LinearLayout fails at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransferWeroMoreInfoBlockBinding((LinearLayout) rootView);
  }
}
