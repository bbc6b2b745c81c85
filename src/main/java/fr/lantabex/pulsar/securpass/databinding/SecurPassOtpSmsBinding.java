package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.CommonContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.VerificationInput;

/**
 * Binding for R.layout.secur_pass_otp_sms. bind returns an instance only when every view below is found.
 */
public final class SecurPassOtpSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final CommonContentLoadingProgressBar loader;

  @NonNull
  public final TextInputEditText otpCodeInput;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final VerificationInput verificationInput;

  private SecurPassOtpSmsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull TextView errorMessage, @NonNull CommonContentLoadingProgressBar loader, @NonNull TextInputEditText otpCodeInput, @NonNull MaterialButton resendButton, @NonNull ToasterLoadingProgressBar toaster, @NonNull MaterialToolbar toolbar, @NonNull VerificationInput verificationInput) {
    this.rootView = rootView;
    this.description = description;
    this.errorMessage = errorMessage;
    this.loader = loader;
    this.otpCodeInput = otpCodeInput;
    this.resendButton = resendButton;
    this.toaster = toaster;
    this.toolbar = toolbar;
    this.verificationInput = verificationInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassOtpSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassOtpSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_otp_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassOtpSmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loader;
      CommonContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.otp_code_input;
      TextInputEditText otpCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (otpCodeInput == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.toaster;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verification_input;
      VerificationInput verificationInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationInput == null) {
        break missingId;
      }

      return new SecurPassOtpSmsBinding((ConstraintLayout) rootView, description, errorMessage, loader, otpCodeInput, resendButton, toaster, toolbar, verificationInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
