package fr.lantabex.pulsar.insurancesblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.insurancesblue.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

/**
 * View binding for the insurances_shimmering layout: the views its screen looks up.
 */
public final class InsurancesShimmeringBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmeringFrameLayout shimmeringLayout;

  private InsurancesShimmeringBinding(@NonNull FrameLayout rootView, @NonNull ShimmeringFrameLayout shimmeringLayout) {
    this.rootView = rootView;
    this.shimmeringLayout = shimmeringLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsurancesShimmeringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsurancesShimmeringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insurances_shimmering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsurancesShimmeringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmering_layout;
      ShimmeringFrameLayout shimmeringLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringLayout == null) {
        break missingId;
      }

      return new InsurancesShimmeringBinding((FrameLayout) rootView, shimmeringLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
