package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

/**
 * Placeholder shown while the offers load; only the root is bound.
 */
public final class CheckAndConfirmReceiptOfferShimmeringBinding implements ViewBinding {
  @NonNull
  private final ShimmeringFrameLayout rootView;


  private CheckAndConfirmReceiptOfferShimmeringBinding(@NonNull ShimmeringFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmeringFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAndConfirmReceiptOfferShimmeringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAndConfirmReceiptOfferShimmeringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_and_confirm_receipt_offer_shimmering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAndConfirmReceiptOfferShimmeringBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CheckAndConfirmReceiptOfferShimmeringBinding((ShimmeringFrameLayout) rootView);
  }
}
