package fr.lantabex.pulsar.greencoach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.greencoach.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

/**
 * Typed handles to the views of layout green_coach_main_activity (written from the code that uses them). bind throws
 * NullPointerException naming the first required view that is missing.
 */
public final class GreenCoachMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShimmeringFrameLayout shimmeringLayout;

  @NonNull
  public final RecyclerView greenCoachMainRecyclerView;

  private GreenCoachMainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ShimmeringFrameLayout shimmeringLayout, @NonNull RecyclerView greenCoachMainRecyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.shimmeringLayout = shimmeringLayout;
    this.greenCoachMainRecyclerView = greenCoachMainRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenCoachMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenCoachMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.green_coach_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenCoachMainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shimmering_layout;
      ShimmeringFrameLayout shimmeringLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringLayout == null) {
        break missingId;
      }

      id = R.id.green_coach_main_recycler_view;
      RecyclerView greenCoachMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (greenCoachMainRecyclerView == null) {
        break missingId;
      }

      return new GreenCoachMainActivityBinding((ConstraintLayout) rootView, imageView, shimmeringLayout, greenCoachMainRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
