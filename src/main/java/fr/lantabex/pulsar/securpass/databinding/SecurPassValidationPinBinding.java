package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.CodePin;
import fr.lantabex.pulsar.ui.widget.InfoBox;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding for R.layout.secur_pass_validation_pin. bind returns an instance only when every view below is found.
 */
public final class SecurPassValidationPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton biometry;

  @NonNull
  public final MaterialButton clearNumberButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton fallback;

  @NonNull
  public final MaterialButton forgottenPin;

  @NonNull
  public final InfoBox infoBoxCriteria;

  @NonNull
  public final TextView pinTitleValue;

  @NonNull
  public final CodePin pinView;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView virtualPasswordKeyBoard;

  private SecurPassValidationPinBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton biometry, @NonNull MaterialButton clearNumberButton, @NonNull TextView description, @NonNull TextView errorMessage, @NonNull MaterialButton fallback, @NonNull MaterialButton forgottenPin, @NonNull InfoBox infoBoxCriteria, @NonNull TextView pinTitleValue, @NonNull CodePin pinView, @NonNull ToasterLoadingProgressBar toaster, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView virtualPasswordKeyBoard) {
    this.rootView = rootView;
    this.biometry = biometry;
    this.clearNumberButton = clearNumberButton;
    this.description = description;
    this.errorMessage = errorMessage;
    this.fallback = fallback;
    this.forgottenPin = forgottenPin;
    this.infoBoxCriteria = infoBoxCriteria;
    this.pinTitleValue = pinTitleValue;
    this.pinView = pinView;
    this.toaster = toaster;
    this.toolbar = toolbar;
    this.virtualPasswordKeyBoard = virtualPasswordKeyBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassValidationPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassValidationPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_validation_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassValidationPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.biometry;
      MaterialButton biometry = ViewBindings.findChildViewById(rootView, id);
      if (biometry == null) {
        break missingId;
      }

      id = R.id.clear_number_button;
      MaterialButton clearNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (clearNumberButton == null) {
        break missingId;
      }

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

      id = R.id.fallback;
      MaterialButton fallback = ViewBindings.findChildViewById(rootView, id);
      if (fallback == null) {
        break missingId;
      }

      id = R.id.forgotten_pin;
      MaterialButton forgottenPin = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPin == null) {
        break missingId;
      }

      id = R.id.info_box_criteria;
      InfoBox infoBoxCriteria = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxCriteria == null) {
        break missingId;
      }

      id = R.id.pin_title_value;
      TextView pinTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (pinTitleValue == null) {
        break missingId;
      }

      id = R.id.pin_view;
      CodePin pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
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

      id = R.id.virtual_password_key_board;
      RecyclerView virtualPasswordKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (virtualPasswordKeyBoard == null) {
        break missingId;
      }

      return new SecurPassValidationPinBinding((ConstraintLayout) rootView, biometry, clearNumberButton, description, errorMessage, fallback, forgottenPin, infoBoxCriteria, pinTitleValue, pinView, toaster, toolbar, virtualPasswordKeyBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
