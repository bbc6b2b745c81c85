/*
 * Binds a shimmering placeholder card whose root is a ShimmeringFrameLayout. bind finds three
 * required placeholder views by id, then casts the root and stores it twice: as the private root
 * and as the public shimmeringLayout field. The first missing placeholder stops binding with a
 * NullPointerException that names its resource.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class UserProfileShimmeringCardViewBinding implements ViewBinding {
  @NonNull
  private final ShimmeringFrameLayout rootView;

  @NonNull
  public final View shimmerAvatar;

  @NonNull
  public final View shimmerName;

  @NonNull
  public final View shimmerDetail;

  // Same instance as the root returned by getRoot.
  @NonNull
  public final ShimmeringFrameLayout shimmeringLayout;

  private UserProfileShimmeringCardViewBinding(@NonNull ShimmeringFrameLayout rootView,
      @NonNull View shimmerAvatar, @NonNull View shimmerName, @NonNull View shimmerDetail,
      @NonNull ShimmeringFrameLayout shimmeringLayout) {
    this.rootView = rootView;
    this.shimmerAvatar = shimmerAvatar;
    this.shimmerName = shimmerName;
    this.shimmerDetail = shimmerDetail;
    this.shimmeringLayout = shimmeringLayout;
  }

  @Override
  @NonNull
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileShimmeringCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_avatar;
      View shimmerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shimmerAvatar != null) {
        id = R.id.shimmer_name;
        View shimmerName = ViewBindings.findChildViewById(rootView, id);
        if (shimmerName != null) {
          id = R.id.shimmer_detail;
          View shimmerDetail = ViewBindings.findChildViewById(rootView, id);
          if (shimmerDetail != null) {
            // The cast runs only after all three lookups succeed, so a root of the wrong type
            // surfaces as a ClassCastException, not as a missing-view error.
            ShimmeringFrameLayout shimmeringLayout = (ShimmeringFrameLayout) rootView;
            return new UserProfileShimmeringCardViewBinding(shimmeringLayout, shimmerAvatar,
                shimmerName, shimmerDetail, shimmeringLayout);
          }
        }
      }
      break missingId;
    }
    // id still holds the failed lookup, for example id/shimmer_name when only the avatar was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
