/*
 * Binds the no-eligible section: a ConstraintLayout root with a button, an image and a text. bind
 * looks up each one by id under the given root and returns the binding when all three are present.
 * Otherwise it throws a NullPointerException naming the first id not found.
 * SubscriptionInsurancesFragmentBinding builds this binding the same way from its included view.
 */
package fr.lantabex.pulsar.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.subscription.R;

public final class SubscriptionInsurancesNoEligibleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton noEligibleButton;

  public final ImageView noEligibleImage;

  public final TextView noEligibleText;

  private SubscriptionInsurancesNoEligibleBinding(ConstraintLayout rootView,
      MaterialButton noEligibleButton, ImageView noEligibleImage, TextView noEligibleText) {
    this.rootView = rootView;
    this.noEligibleButton = noEligibleButton;
    this.noEligibleImage = noEligibleImage;
    this.noEligibleText = noEligibleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SubscriptionInsurancesNoEligibleBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so the message after this block names the missing view; if
    // both the image and the text are absent, only no_eligible_image is reported.
    missingId: {
      id = R.id.no_eligible_button;
      MaterialButton noEligibleButton = ViewBindings.findChildViewById(rootView, id);
      if (noEligibleButton == null) {
        break missingId;
      }

      id = R.id.no_eligible_image;
      ImageView noEligibleImage = ViewBindings.findChildViewById(rootView, id);
      if (noEligibleImage == null) {
        break missingId;
      }

      id = R.id.no_eligible_text;
      TextView noEligibleText = ViewBindings.findChildViewById(rootView, id);
      if (noEligibleText == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all three lookups succeed.
      return new SubscriptionInsurancesNoEligibleBinding((ConstraintLayout) rootView,
          noEligibleButton, noEligibleImage, noEligibleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
