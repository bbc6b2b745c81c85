package fr.lantabex.pulsar.profilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import fr.lantabex.pulsar.profilesdk.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.country.CountryCodePicker;

/**
 * Holds the views of mobile_update_activity. bind either fills every field or throws, so no public field is
 * null afterwards.
 */
public final class MobileUpdateActivityBinding implements ViewBinding {

  public final MaterialToolbar toolbar;

  public final MaterialCardView dock;

  public final ScrollView scrollView;

  public final TextView currentMobilePhone;

  public final TextView errorText;

  public final CountryCodePicker countryCodePicker;

  public final TextInputLayout mobileInput;

  public final TextInputEditText mobileField;

  public final MaterialButton submitButton;

  public final ToasterLoadingProgressBar progressBar;

  private final ConstraintLayout rootView;

  private MobileUpdateActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView dock, @NonNull ScrollView scrollView, @NonNull TextView currentMobilePhone, @NonNull TextView errorText, @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputLayout mobileInput, @NonNull TextInputEditText mobileField, @NonNull MaterialButton submitButton, @NonNull ToasterLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.dock = dock;
    this.scrollView = scrollView;
    this.currentMobilePhone = currentMobilePhone;
    this.errorText = errorText;
    this.countryCodePicker = countryCodePicker;
    this.mobileInput = mobileInput;
    this.mobileField = mobileField;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
  }

  @NonNull
  public static MobileUpdateActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.mobile_update_dock;
      MaterialCardView dock = ViewBindings.findChildViewById(view, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.mobile_update_current_phone;
      TextView currentMobilePhone = ViewBindings.findChildViewById(view, id);
      if (currentMobilePhone == null) {
        break missingId;
      }

      id = R.id.mobile_update_error_text;
      TextView errorText = ViewBindings.findChildViewById(view, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.mobile_update_country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(view, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.mobile_update_input;
      TextInputLayout mobileInput = ViewBindings.findChildViewById(view, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.mobile_update_field;
      TextInputEditText mobileField = ViewBindings.findChildViewById(view, id);
      if (mobileField == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(view, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toast_progress_bar;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      return new MobileUpdateActivityBinding((ConstraintLayout) view, toolbar, dock, scrollView, currentMobilePhone, errorText, countryCodePicker, mobileInput, mobileField, submitButton, progressBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MobileUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
