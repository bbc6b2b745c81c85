/*
 * Binds a consent row so its description, switch and label are reachable as typed fields, with the
 * ConstraintLayout root returned by getRoot. bind looks up the three children in turn and stops at
 * the first one that is absent, turning its id into a NullPointerException message.
 */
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
 * One row with a label, a description and a SafeSwitch. Only bind exists, so the caller owns
 * inflation.
 */
public final class ListItemCookieConsentSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * The switch has the project's SafeSwitch type, so bind casts the found view to it. A view with
   * this id but another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SafeSwitch switchControl;

  @NonNull
  public final TextView label;

  private ListItemCookieConsentSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull SafeSwitch switchControl, @NonNull TextView label) {
    this.rootView = rootView;
    this.description = description;
    this.switchControl = switchControl;
    this.label = label;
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
      // The lookup order is description, switch, label. When several are absent, the message names
      // the description's id.
      id = R.id.q;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.switch_control;
      SafeSwitch switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ListItemCookieConsentSectionBinding((ConstraintLayout) rootView, description,
          switchControl, label);
    }
    // The numeric id is resolved to its resource label only on failure, so a successful bind does
    // no label lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
