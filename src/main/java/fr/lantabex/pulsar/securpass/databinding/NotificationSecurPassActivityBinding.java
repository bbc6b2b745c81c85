/*
 * Binds the notification_secur_pass_activity layout, exposing two buttons, two text views, an
 * image view and a toolbar under a ConstraintLayout root. Either inflate overload hands its root
 * to bind. bind checks the six required ids in order and constructs the binding only when all are
 * present. Its five non-toolbar ids are the same ones that NotificationSecurPassFragmentBinding
 * requires.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.securpass.R;

public final class NotificationSecurPassActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final TextView notificationFirstTextView;

  public final ImageView notificationImageView;

  public final TextView notificationSecondTextView;

  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only caller, and every argument has already been checked for null
   * there.
   */
  private NotificationSecurPassActivityBinding(ConstraintLayout rootView,
      MaterialButton primaryButton, MaterialButton secondaryButton,
      TextView notificationFirstTextView, ImageView notificationImageView,
      TextView notificationSecondTextView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.notificationFirstTextView = notificationFirstTextView;
    this.notificationImageView = notificationImageView;
    this.notificationSecondTextView = notificationSecondTextView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a window or
   * container.
   */
  public static NotificationSecurPassActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationSecurPassActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's own root for bind;
    // attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.notification_secur_pass_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches primary_button, secondary_button, the two notification text views, the image view and
   * finally toolbar. The first id not found ends the search and is reported by name.
   */
  public static NotificationSecurPassActivityBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.notification_first_text_view;
      TextView notificationFirstTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationFirstTextView == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.notification_second_text_view;
      TextView notificationSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSecondTextView == null) {
        break missingId;
      }

      // toolbar is the only id this layout requires beyond the fragment binding's set, and it is
      // checked last, so a layout missing only the toolbar fails at this step.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise a ClassCastException is thrown after
      // all six lookups succeed.
      return new NotificationSecurPassActivityBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, notificationFirstTextView, notificationImageView,
          notificationSecondTextView, toolbar);
    }
    // Example: if primary_button is missing, id is still R.id.primary_button, and no other view is
    // searched before this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
