/*
 * Binds a numbered onboarding page laid out in a ConstraintLayout: a number TextView, an ImageView
 * and a description TextView. bind resolves the three children in order and returns a binding only
 * when all exist; the first missing one stops the search and is reported by name in a
 * NullPointerException.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;

public final class CardOnboardingNumberedPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView descriptionText;

  private CardOnboardingNumberedPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView numberText, @NonNull ImageView imageView,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.numberText = numberText;
    this.imageView = imageView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOnboardingNumberedPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run number, image, description; if both the number and the image are absent, only
      // the number's ID appears in the error because the block is left at the first failure.
      id = R.id.Z1;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.B3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // IDs are resolved against this rootView only, so the same ID value used in another layout
      // does not clash with this lookup.
      id = R.id.C6;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new CardOnboardingNumberedPageFragmentBinding((ConstraintLayout) rootView, numberText,
          imageView, descriptionText);
    }
    // Only a break from the labeled block gets here, with id still set to the failed lookup's
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
