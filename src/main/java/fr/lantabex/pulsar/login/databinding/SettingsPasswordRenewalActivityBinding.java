package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;
import fr.lantabex.pulsar.login.R;

public final class SettingsPasswordRenewalActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginFragmentContainer;

  @NonNull
  public final ToasterLoadingProgressBar loader;

  @NonNull
  public final MaterialButton continueAction;

  private SettingsPasswordRenewalActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loginFragmentContainer, @NonNull ToasterLoadingProgressBar loader, @NonNull MaterialButton continueAction) {
    this.rootView = rootView;
    this.loginFragmentContainer = loginFragmentContainer;
    this.loader = loader;
    this.continueAction = continueAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPasswordRenewalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPasswordRenewalActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_password_renewal_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPasswordRenewalActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_fragment_container;
      FrameLayout loginFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentContainer == null) {
        break missingId;
      }

      id = R.id.settings_password_renewal_loader;
      ToasterLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.settings_password_renewal_continue;
      MaterialButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      return new SettingsPasswordRenewalActivityBinding((FrameLayout) rootView, loginFragmentContainer, loader, continueAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
