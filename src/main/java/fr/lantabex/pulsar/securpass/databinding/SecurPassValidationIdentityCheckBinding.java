package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.securpass.R;

/**
 * Binding for R.layout.secur_pass_validation_identity_check. bind returns an instance only when every view below is found.
 */
public final class SecurPassValidationIdentityCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonValidate;

  @NonNull
  public final MaterialCardView identityCheckDock;

  @NonNull
  public final NestedScrollView scrollView;

  private SecurPassValidationIdentityCheckBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonValidate, @NonNull MaterialCardView identityCheckDock, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.buttonValidate = buttonValidate;
    this.identityCheckDock = identityCheckDock;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassValidationIdentityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassValidationIdentityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_validation_identity_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassValidationIdentityCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_validate;
      MaterialButton buttonValidate = ViewBindings.findChildViewById(rootView, id);
      if (buttonValidate == null) {
        break missingId;
      }

      id = R.id.identity_check_dock;
      MaterialCardView identityCheckDock = ViewBindings.findChildViewById(rootView, id);
      if (identityCheckDock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new SecurPassValidationIdentityCheckBinding((ConstraintLayout) rootView, buttonValidate, identityCheckDock, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
