/*
 * Wraps an error-message layout whose root is a ConstraintLayout and gives typed access to its
 * card, icon, title, message, retry button and scroll view. Callers pass an existing view to bind.
 * bind looks up each child by resource id in a fixed order. It either returns a fully populated
 * holder or throws. The fields are final, and getRoot returns the same view that was passed in.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.subscriptionmanagement.R;

public final class MyRequestsErrorMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  private MyRequestsErrorMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView iconView,
      @NonNull TextView messageText, @NonNull MaterialButton retryButton,
      @NonNull ScrollView scrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsErrorMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after any break out of the labelled block
    // the error message names exactly the view that was absent.
    int id;
    missingId: {
      // Lookups run C, T, m0, o0, q0, L0. For example, if C and T are found but m0 is not, id
      // still holds R.id.m0 at the break, the exception names that resource, and the last three
      // are never searched.
      id = R.id.C;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.T;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.o0;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.q0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException rather than the NullPointerException below.
      return new MyRequestsErrorMessageBinding((ConstraintLayout) rootView, cardView, iconView,
          messageText, retryButton, scrollView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
