package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.country.CountryCodePicker;

/**
 * Binding of land_line_update_activity.xml. Each field is required, and bind throws on the first absent view.
 */
public final class LandLineUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLandLine;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final ToasterLoadingProgressBar loadingProgressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CountryCodePicker phoneCode;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneInput;

  @NonNull
  public final MaterialButton validate;

  private LandLineUpdateActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView currentLandLine, @NonNull MaterialButton delete, @NonNull ToasterLoadingProgressBar loadingProgressBar, @NonNull TextView messageText, @NonNull CountryCodePicker phoneCode, @NonNull TextInputEditText phoneEditText, @NonNull TextInputLayout phoneInput, @NonNull MaterialButton validate) {
    this.rootView = rootView;
    this.currentLandLine = currentLandLine;
    this.delete = delete;
    this.loadingProgressBar = loadingProgressBar;
    this.messageText = messageText;
    this.phoneCode = phoneCode;
    this.phoneEditText = phoneEditText;
    this.phoneInput = phoneInput;
    this.validate = validate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandLineUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandLineUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.land_line_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandLineUpdateActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.current_land_line;
      TextView currentLandLine = ViewBindings.findChildViewById(rootView, id);
      if (currentLandLine == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ToasterLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.phone_code;
      CountryCodePicker phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_input;
      TextInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.validate;
      MaterialButton validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      return new LandLineUpdateActivityBinding((LinearLayout) rootView, currentLandLine, delete, loadingProgressBar, messageText, phoneCode, phoneEditText, phoneInput, validate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
