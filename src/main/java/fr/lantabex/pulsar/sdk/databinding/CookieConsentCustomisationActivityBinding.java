package fr.lantabex.pulsar.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.sdk.R;

public final class CookieConsentCustomisationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView cookieConsentSectionRecyclerView;

  @NonNull
  public final MaterialButton button;

  private CookieConsentCustomisationActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull RecyclerView cookieConsentSectionRecyclerView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.textView = textView;
    this.cookieConsentSectionRecyclerView = cookieConsentSectionRecyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookieConsentCustomisationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookieConsentCustomisationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cookie_consent_customisation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookieConsentCustomisationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.cookie_consent_section_recycler_view;
      RecyclerView cookieConsentSectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentSectionRecyclerView == null) {
        break missingId;
      }
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      return new CookieConsentCustomisationActivityBinding((LinearLayout) rootView, textView, cookieConsentSectionRecyclerView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
