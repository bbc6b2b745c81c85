/*
 * Binds a two-choice dialog layout made of two MaterialButtons and two TextViews under a
 * ConstraintLayout root. Both inflate overloads end in the three-argument form, which inflates
 * simple_modal_dialog_choices and passes its root to bind. bind finds the four children by id in
 * turn and throws a NullPointerException naming the first one absent. Otherwise it returns a
 * binding that holds them.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.ui.R;

public final class SimpleModalDialogChoicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MaterialButton secondButton;

  private SimpleModalDialogChoicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleModalDialogChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned detached for the caller to place, such
    // as in a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleModalDialogChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call; attaching is done separately by addView, so the value
    // handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.simple_modal_dialog_choices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleModalDialogChoicesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The search runs through choices_first_button, footer_text, text, then
      // choices_second_button, so if both buttons are missing, only choices_first_button is
      // reported.
      id = R.id.choices_first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // The view with id footer_text is stored in the firstText field.
      id = R.id.footer_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The view with id text is stored in secondText; a layout missing it fails here before the
      // second button is looked up.
      id = R.id.text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.choices_second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order (first button, firstText, secondText, second
      // button), which matches the lookup order above.
      return new SimpleModalDialogChoicesBinding((ConstraintLayout) rootView, firstButton,
          firstText, secondText, secondButton);
    }
    // Reached only by a break, when id still holds the lookup that failed; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
