package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.CommonContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding for R.layout.secur_pass_confirm_operation_activity. bind returns an instance only when every view below is found.
 */
public final class SecurPassConfirmOperationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonContentLoadingProgressBar loader;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  private SecurPassConfirmOperationActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CommonContentLoadingProgressBar loader, @NonNull ToasterLoadingProgressBar toaster) {
    this.rootView = rootView;
    this.loader = loader;
    this.toaster = toaster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassConfirmOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassConfirmOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_confirm_operation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassConfirmOperationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader;
      CommonContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toaster;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      return new SecurPassConfirmOperationActivityBinding((ConstraintLayout) rootView, loader, toaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
