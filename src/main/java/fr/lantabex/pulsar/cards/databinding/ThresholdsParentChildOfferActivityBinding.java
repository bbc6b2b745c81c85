package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.InfoBox;

/**
 * Binding of R.layout.thresholds_parent_child_offer_activity: the root and the views that the code reads, each found by its id.
 */
public final class ThresholdsParentChildOfferActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialButton navBtnTopTxt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout thresholdsContent;

  @NonNull
  public final InfoBox thresholdsInfoBox;

  @NonNull
  public final ContentLoadingProgressBar thresholdsLoader;

  @NonNull
  public final MaterialCardView thresholdsTemporaryContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ThresholdsParentChildOfferActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialButton navBtnTopTxt, @NonNull NestedScrollView scrollView, @NonNull LinearLayout thresholdsContent, @NonNull InfoBox thresholdsInfoBox, @NonNull ContentLoadingProgressBar thresholdsLoader, @NonNull MaterialCardView thresholdsTemporaryContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.navBtnTopTxt = navBtnTopTxt;
    this.scrollView = scrollView;
    this.thresholdsContent = thresholdsContent;
    this.thresholdsInfoBox = thresholdsInfoBox;
    this.thresholdsLoader = thresholdsLoader;
    this.thresholdsTemporaryContainer = thresholdsTemporaryContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThresholdsParentChildOfferActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThresholdsParentChildOfferActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thresholds_parent_child_offer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThresholdsParentChildOfferActivityBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navBtnTopTxt;
      MaterialButton navBtnTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (navBtnTopTxt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.thresholdsContent;
      LinearLayout thresholdsContent = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsContent == null) {
        break missingId;
      }

      id = R.id.thresholdsInfoBox;
      InfoBox thresholdsInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsInfoBox == null) {
        break missingId;
      }

      id = R.id.thresholdsLoader;
      ContentLoadingProgressBar thresholdsLoader = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsLoader == null) {
        break missingId;
      }

      id = R.id.thresholdsTemporaryContainer;
      MaterialCardView thresholdsTemporaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsTemporaryContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ThresholdsParentChildOfferActivityBinding((ConstraintLayout) rootView, fragmentContainer, navBtnTopTxt, scrollView, thresholdsContent, thresholdsInfoBox, thresholdsLoader, thresholdsTemporaryContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
