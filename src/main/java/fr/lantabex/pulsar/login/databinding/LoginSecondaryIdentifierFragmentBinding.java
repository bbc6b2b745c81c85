/*
 * Holds typed references to the secondary identifier screen: a ScrollView root with a title, a
 * text input and its layout, a spacer and one button. bind looks up those five children by ID in a
 * fixed order. At the first absent one it throws a NullPointerException that names it; otherwise
 * it casts the root and returns the binding.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.login.R;

@SuppressWarnings("all")
public final class LoginSecondaryIdentifierFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final MaterialButton button;

  private LoginSecondaryIdentifierFragmentBinding(@NonNull ScrollView root,
      @NonNull TextView titleText, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull Space space, @NonNull MaterialButton button) {
    this.root = root;
    this.titleText = titleText;
    this.input = input;
    this.inputLayout = inputLayout;
    this.space = space;
    this.button = button;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginSecondaryIdentifierFragmentBinding bind(@NonNull View rootView) {
    // Carries the ID last tried out of the labelled block, so the message names the view that was
    // null.
    int id;
    missingId: {
      id = R.id.secondary_identifier_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondary_identifier_input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // input and inputLayout are found separately by their own IDs; the code does not check that
      // one sits inside the other.
      id = R.id.secondary_identifier_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.secondary_identifier_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all five lookups
      // succeed.
      return new LoginSecondaryIdentifierFragmentBinding((ScrollView) rootView, titleText, input,
          inputLayout, space, button);
    }
    // For example, if the button alone is missing, id still equals
    // R.id.secondary_identifier_button and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
