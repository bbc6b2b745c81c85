package fr.lantabex.pulsar.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;

/**
 * Rooted in a ScrollView. Only bind is offered, so the view is inflated elsewhere.
 */
public final class GenericOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final ImageView imageDescription;

  @NonNull
  public final TextView textDescription;

  private GenericOnboardingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView descriptionTitle, @NonNull ImageView imageDescription,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.descriptionTitle = descriptionTitle;
    this.imageDescription = imageDescription;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericOnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Q;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.U;
      ImageView imageDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageDescription == null) {
        break missingId;
      }

      id = R.id.C0;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded. A wrong root type therefore surfaces
      // as ClassCastException, not as a missing-view error.
      return new GenericOnboardingFragmentBinding((ScrollView) rootView, descriptionTitle,
          imageDescription, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
