package fr.lantabex.pulsar.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

/**
 * One row with a name, a description and a SafeSwitch. Only bind exists, so the caller owns
 * inflation.
 */
public final class ListItemCookieConsentSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final SafeSwitch enabled;

  @NonNull
  public final TextView name;

  private ListItemCookieConsentSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull SafeSwitch enabled, @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.enabled = enabled;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCookieConsentSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.q;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.s;
      SafeSwitch enabled = ViewBindings.findChildViewById(rootView, id);
      if (enabled == null) {
        break missingId;
      }

      id = R.id.t;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ListItemCookieConsentSectionBinding((ConstraintLayout) rootView, description,
          enabled, name);
    }
    // The numeric id is resolved to its resource name only on failure, so a successful bind does
    // no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
