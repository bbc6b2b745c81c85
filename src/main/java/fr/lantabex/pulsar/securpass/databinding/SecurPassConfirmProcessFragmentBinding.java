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
 * Binding for R.layout.secur_pass_confirm_process_fragment. bind returns an instance only when every view below is found.
 */
public final class SecurPassConfirmProcessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final View confirmProcess;

  @NonNull
  public final MaterialButton confirmationButton;

  @NonNull
  public final TextView confirmationDescription;

  @NonNull
  public final ImageView confirmationIcon;

  @NonNull
  public final CommonContentLoadingProgressBar confirmationLoader;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final TextView descProcess;

  @NonNull
  public final CommonContentLoadingProgressBar loader;

  @NonNull
  public final TextView titleProcess;

  private SecurPassConfirmProcessFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonConfirm, @NonNull View confirmProcess, @NonNull MaterialButton confirmationButton, @NonNull TextView confirmationDescription, @NonNull ImageView confirmationIcon, @NonNull CommonContentLoadingProgressBar confirmationLoader, @NonNull TextView confirmationTitle, @NonNull TextView descProcess, @NonNull CommonContentLoadingProgressBar loader, @NonNull TextView titleProcess) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.confirmProcess = confirmProcess;
    this.confirmationButton = confirmationButton;
    this.confirmationDescription = confirmationDescription;
    this.confirmationIcon = confirmationIcon;
    this.confirmationLoader = confirmationLoader;
    this.confirmationTitle = confirmationTitle;
    this.descProcess = descProcess;
    this.loader = loader;
    this.titleProcess = titleProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassConfirmProcessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassConfirmProcessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_confirm_process_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassConfirmProcessFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_confirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.confirm_process;
      View confirmProcess = ViewBindings.findChildViewById(rootView, id);
      if (confirmProcess == null) {
        break missingId;
      }

      id = R.id.confirmation_button;
      MaterialButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }

      id = R.id.confirmation_description;
      TextView confirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDescription == null) {
        break missingId;
      }

      id = R.id.confirmation_icon;
      ImageView confirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmationIcon == null) {
        break missingId;
      }

      id = R.id.confirmation_loader;
      CommonContentLoadingProgressBar confirmationLoader = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLoader == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.desc_process;
      TextView descProcess = ViewBindings.findChildViewById(rootView, id);
      if (descProcess == null) {
        break missingId;
      }

      id = R.id.loader;
      CommonContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title_process;
      TextView titleProcess = ViewBindings.findChildViewById(rootView, id);
      if (titleProcess == null) {
        break missingId;
      }

      return new SecurPassConfirmProcessFragmentBinding((ConstraintLayout) rootView, buttonConfirm, confirmProcess, confirmationButton, confirmationDescription, confirmationIcon, confirmationLoader, confirmationTitle, descProcess, loader, titleProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
