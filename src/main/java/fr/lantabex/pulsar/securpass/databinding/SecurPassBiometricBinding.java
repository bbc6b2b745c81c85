package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding for R.layout.secur_pass_biometric. bind returns an instance only when every view below is found.
 */
public final class SecurPassBiometricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton biometricAccepted;

  @NonNull
  public final MaterialButton biometricAfterLater;

  @NonNull
  public final MaterialCardView biometricButtonDock;

  @NonNull
  public final NestedScrollView biometricScrollView;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final Toolbar toolbar;

  private SecurPassBiometricBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton biometricAccepted, @NonNull MaterialButton biometricAfterLater, @NonNull MaterialCardView biometricButtonDock, @NonNull NestedScrollView biometricScrollView, @NonNull ToasterLoadingProgressBar toaster, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.biometricAccepted = biometricAccepted;
    this.biometricAfterLater = biometricAfterLater;
    this.biometricButtonDock = biometricButtonDock;
    this.biometricScrollView = biometricScrollView;
    this.toaster = toaster;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassBiometricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.biometric_accepted;
      MaterialButton biometricAccepted = ViewBindings.findChildViewById(rootView, id);
      if (biometricAccepted == null) {
        break missingId;
      }

      id = R.id.biometric_after_later;
      MaterialButton biometricAfterLater = ViewBindings.findChildViewById(rootView, id);
      if (biometricAfterLater == null) {
        break missingId;
      }

      id = R.id.biometric_button_dock;
      MaterialCardView biometricButtonDock = ViewBindings.findChildViewById(rootView, id);
      if (biometricButtonDock == null) {
        break missingId;
      }

      id = R.id.biometric_scroll_view;
      NestedScrollView biometricScrollView = ViewBindings.findChildViewById(rootView, id);
      if (biometricScrollView == null) {
        break missingId;
      }

      id = R.id.toaster;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SecurPassBiometricBinding((ConstraintLayout) rootView, biometricAccepted, biometricAfterLater, biometricButtonDock, biometricScrollView, toaster, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
