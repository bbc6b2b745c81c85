package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.securpass.R;

/**
 * Binding for R.layout.secur_pass_three_ds_fraud_fragment. bind returns an instance only when every view below is found.
 */
public final class SecurPassThreeDsFraudFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton contactAdvisorButton;

  @NonNull
  public final MaterialButton lockCardButton;

  private SecurPassThreeDsFraudFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton contactAdvisorButton, @NonNull MaterialButton lockCardButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contactAdvisorButton = contactAdvisorButton;
    this.lockCardButton = lockCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassThreeDsFraudFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassThreeDsFraudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_three_ds_fraud_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassThreeDsFraudFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contact_advisor_button;
      MaterialButton contactAdvisorButton = ViewBindings.findChildViewById(rootView, id);
      if (contactAdvisorButton == null) {
        break missingId;
      }

      id = R.id.lock_card_button;
      MaterialButton lockCardButton = ViewBindings.findChildViewById(rootView, id);
      if (lockCardButton == null) {
        break missingId;
      }

      return new SecurPassThreeDsFraudFragmentBinding((ConstraintLayout) rootView, cancelButton, contactAdvisorButton, lockCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
