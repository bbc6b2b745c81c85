/*
 * Binds a layout whose root is itself the one TextView, so getRoot() and titleText are the same
 * object.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CardInsuranceListTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private CardInsuranceListTitleBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInsuranceListTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with ClassCastException; a null root has already
    // been rejected by the explicit check above.
    TextView titleText = (TextView) rootView;

    return new CardInsuranceListTitleBinding((TextView) rootView, titleText);
  }
}
