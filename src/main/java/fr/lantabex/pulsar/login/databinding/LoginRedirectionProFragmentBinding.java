/*
 * Holds typed references to the redirection pro screen, whose root is a ConstraintLayout holding
 * an image, a button, a card, a title, a ScrollView and a description. bind finds the six children
 * by ID in order. It returns a binding with all of them, or throws a NullPointerException naming
 * the first ID it could not find.
 */
package fr.lantabex.pulsar.login.databinding;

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

import fr.lantabex.pulsar.login.R;

@SuppressWarnings("all")
public final class LoginRedirectionProFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView titleText;

  /**
   * Unlike the ScrollView-rooted bindings here, this ScrollView is a child found by ID and is a
   * different object from root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView descriptionText;

  private LoginRedirectionProFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView image, @NonNull MaterialButton button, @NonNull MaterialCardView card,
      @NonNull TextView titleText, @NonNull ScrollView scrollView,
      @NonNull TextView descriptionText) {
    this.root = root;
    this.image = image;
    this.button = button;
    this.card = card;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginRedirectionProFragmentBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup; the failure path reads it to name the missing child.
    int id;
    missingId: {
      id = R.id.redirection_pro_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.redirection_pro_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.redirection_pro_card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.redirection_pro_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Checked in the same way as the other children; if only this one is missing, the message
      // names redirection_pro_scroll_view.
      id = R.id.redirection_pro_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.redirection_pro_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups, so a wrong root type surfaces as
      // ClassCastException only once every child exists.
      return new LoginRedirectionProFragmentBinding((ConstraintLayout) rootView, image, button,
          card, titleText, scrollView, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
