/*
 * Binds a notification layout whose ConstraintLayout root holds two buttons, two text views and an
 * image view, all exposed as final fields. There is no inflate method, so the caller supplies an
 * already inflated root to bind. bind verifies the five ids in order before the private
 * constructor runs.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.securpass.R;

public final class NotificationSecurPassFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final TextView notificationFirstTextView;

  public final ImageView notificationImageView;

  public final TextView notificationSecondTextView;

  /**
   * Private, so instances exist only through bind, after all five views have passed the null
   * checks.
   */
  private NotificationSecurPassFragmentBinding(ConstraintLayout rootView,
      MaterialButton primaryButton, MaterialButton secondaryButton,
      TextView notificationFirstTextView, ImageView notificationImageView,
      TextView notificationSecondTextView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.notificationFirstTextView = notificationFirstTextView;
    this.notificationImageView = notificationImageView;
    this.notificationSecondTextView = notificationSecondTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups are made against rootView in this order, and the first missing id is the one that ends
   * up in the exception message.
   */
  public static NotificationSecurPassFragmentBinding bind(View rootView) {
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

      // Arguments follow the constructor order; the two MaterialButton and two TextView parameters
      // share types, so swapping them would compile but mix up the fields.
      return new NotificationSecurPassFragmentBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, notificationFirstTextView, notificationImageView,
          notificationSecondTextView);
    }
    // Example: if both text views are present but notification_image_view is missing, id holds
    // R.id.notification_image_view here, and notification_second_text_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
