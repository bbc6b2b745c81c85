package fr.lantabex.pulsar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.ui.R;

/**
 * The five stars of UserReview, inflated into the card itself.
 */
public final class UserreviewContentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView userreviewStar0;

  @NonNull
  public final ImageView userreviewStar1;

  @NonNull
  public final ImageView userreviewStar2;

  @NonNull
  public final ImageView userreviewStar3;

  @NonNull
  public final ImageView userreviewStar4;

  private UserreviewContentBinding(@NonNull MaterialCardView rootView, @NonNull ImageView userreviewStar0, @NonNull ImageView userreviewStar1, @NonNull ImageView userreviewStar2, @NonNull ImageView userreviewStar3, @NonNull ImageView userreviewStar4) {
    this.rootView = rootView;
    this.userreviewStar0 = userreviewStar0;
    this.userreviewStar1 = userreviewStar1;
    this.userreviewStar2 = userreviewStar2;
    this.userreviewStar3 = userreviewStar3;
    this.userreviewStar4 = userreviewStar4;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserreviewContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.userreview_content, parent);
    return bind(parent);
  }

  @NonNull
  public static UserreviewContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userreview_star_0;
      ImageView userreviewStar0 = ViewBindings.findChildViewById(rootView, id);
      if (userreviewStar0 == null) {
        break missingId;
      }

      id = R.id.userreview_star_1;
      ImageView userreviewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (userreviewStar1 == null) {
        break missingId;
      }

      id = R.id.userreview_star_2;
      ImageView userreviewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (userreviewStar2 == null) {
        break missingId;
      }

      id = R.id.userreview_star_3;
      ImageView userreviewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (userreviewStar3 == null) {
        break missingId;
      }

      id = R.id.userreview_star_4;
      ImageView userreviewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (userreviewStar4 == null) {
        break missingId;
      }

      return new UserreviewContentBinding((MaterialCardView) rootView, userreviewStar0, userreviewStar1, userreviewStar2, userreviewStar3, userreviewStar4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
