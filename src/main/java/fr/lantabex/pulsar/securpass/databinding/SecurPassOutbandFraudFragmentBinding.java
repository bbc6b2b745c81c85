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
 * Binding for R.layout.secur_pass_outband_fraud_fragment. bind returns an instance only when every view below is found.
 */
public final class SecurPassOutbandFraudFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton updatePasswordButton;

  private SecurPassOutbandFraudFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeButton, @NonNull MaterialButton updatePasswordButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.updatePasswordButton = updatePasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassOutbandFraudFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassOutbandFraudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_outband_fraud_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassOutbandFraudFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.update_password_button;
      MaterialButton updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

      return new SecurPassOutbandFraudFragmentBinding((ConstraintLayout) rootView, closeButton, updatePasswordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
