/*
 * Inflates or binds a dialog laid out in a ConstraintLayout and exposes its title, message,
 * negative and positive buttons. Both inflate overloads go through bind, which resolves the four
 * children in a fixed order. It throws a NullPointerException naming the first one missing, so a
 * binding is built only when all four are present.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.ui.R;

public final class SimpleModalDialogMinorMinorBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final MaterialButton negativeButton;

  public final MaterialButton positiveButton;

  public final TextView messageText;

  public final TextView titleText;

  /**
   * Parameters follow lookup order (negative button, title, message, positive button), which
   * differs from the field order; keep bind's call in the same order when adding a view.
   */
  private SimpleModalDialogMinorMinorBinding(ConstraintLayout root, MaterialButton negativeButton,
      TextView titleText, TextView messageText, MaterialButton positiveButton) {
    this.root = root;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SimpleModalDialogMinorMinorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleModalDialogMinorMinorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and then added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleModalDialogMinorMinorBinding bind(View rootView) {
    // Left holding the id of the last lookup attempted, which is the missing one whenever the
    // block is exited by break.
    int id;
    missingId: {
      id = R.id.f;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.j;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.S;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.X;
      // Last lookup: if only this one is null, the first three views were found and the exception
      // names this id.
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new SimpleModalDialogMinorMinorBinding((ConstraintLayout) rootView, negativeButton,
          titleText, messageText, positiveButton);
    }
    // getResourceName maps the int id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
