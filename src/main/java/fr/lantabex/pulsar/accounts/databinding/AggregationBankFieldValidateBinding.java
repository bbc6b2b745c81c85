/*
 * Binds a row rooted at a LinearLayout holding a captcha text view and a validate button. bind
 * looks up u2 then m5, throws naming the first absent one, and casts the root to LinearLayout only
 * after both are found.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankFieldValidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captchaView;

  @NonNull
  public final MaterialButton validateButton;

  private AggregationBankFieldValidateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captchaView, @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.captchaView = captchaView;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankFieldValidateBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    int id;
    missingId: {
      id = R.id.u2;
      // If both u2 and m5 were absent, the message would name u2.
      TextView captchaView = ViewBindings.findChildViewById(rootView, id);
      if (captchaView == null) {
        break missingId;
      }

      id = R.id.m5;
      // m5 must be a MaterialButton; a view of another class there fails the assignment with
      // ClassCastException.
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // There is no inflate method, so the caller owns inflating the root.
      return new AggregationBankFieldValidateBinding((LinearLayout) rootView, captchaView,
          validateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
