/*
 * Holds typed references to the views of the identifier screen, whose root is a ScrollView. bind
 * resolves eight children by ID with ViewBindings.findChildViewById, which searches below the root
 * and skips the root itself, and it stops at the first child that is absent. On success every
 * field is non-null and the root is cast last. On failure it throws a NullPointerException built
 * from the resource name of the missing ID. The constructor is private, so a binding comes only
 * from bind.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
public final class LoginIdentifierFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView image;

  private LoginIdentifierFragmentBinding(@NonNull ScrollView root,
      @NonNull MaterialButton secondaryButton, @NonNull TextView title,
      @NonNull MaterialButton submitButton, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull CheckBox checkBox, @NonNull Space space,
      @NonNull ImageView image) {
    this.root = root;
    this.secondaryButton = secondaryButton;
    this.title = title;
    this.submitButton = submitButton;
    this.input = input;
    this.inputLayout = inputLayout;
    this.checkBox = checkBox;
    this.space = space;
    this.image = image;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginIdentifierFragmentBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so when the labelled block is left early it still holds the
    // ID that returned null.
    int id;
    missingId: {
      // Lookups run in this order, not in field or constructor order; if both title and image are
      // missing, only the title's ID is reported.
      id = R.id.identifier_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.identifier_submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.identifier_input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.identifier_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.identifier_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The same R.id.space constant is also looked up by the otp, password and secondary
      // identifier bindings; each call searches only under the view passed in.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.identifier_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.identifier_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new LoginIdentifierFragmentBinding((ScrollView) rootView, secondaryButton, title,
          submitButton, input, inputLayout, checkBox, space, image);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message, e.g.
    // a name ending in id/identifier_input when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
