/*
 * Binds an onboarding page laid out as a ScrollView with a title, an image and a description. bind
 * checks the three children in that order. It either returns a binding whose getRoot is the
 * ScrollView or throws NullPointerException naming the first missing id. There is no inflate
 * method, so the view must be inflated elsewhere.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;

public final class GenericOnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView description;

  private GenericOnboardingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView title, @NonNull ImageView image,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.description = description;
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
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The ScrollView cast is made only after all three children are found. A root of another
      // type therefore still reports a missing child first if one is absent.
      return new GenericOnboardingFragmentBinding((ScrollView) rootView, title,
          image, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
