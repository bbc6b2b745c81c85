package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.CommonContentLoadingProgressBar;

/**
 * Binding for R.layout.secur_pass_blocked_pin_activity. bind returns an instance only when every view below is found.
 */
public final class SecurPassBlockedPinActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final CommonContentLoadingProgressBar loader;

  @NonNull
  public final MaterialButton reinitialiseButton;

  @NonNull
  public final TextView title;

  private SecurPassBlockedPinActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeButton, @NonNull TextView description, @NonNull ImageView illustration, @NonNull CommonContentLoadingProgressBar loader, @NonNull MaterialButton reinitialiseButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.illustration = illustration;
    this.loader = loader;
    this.reinitialiseButton = reinitialiseButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassBlockedPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassBlockedPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_blocked_pin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassBlockedPinActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.loader;
      CommonContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.reinitialise_button;
      MaterialButton reinitialiseButton = ViewBindings.findChildViewById(rootView, id);
      if (reinitialiseButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SecurPassBlockedPinActivityBinding((ConstraintLayout) rootView, closeButton, description, illustration, loader, reinitialiseButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
