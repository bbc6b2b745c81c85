/*
 * Binds the screen whose root is a ConstraintLayout holding an app bar, a toolbar, a frame, a
 * loader, a toaster and a retry button. The inflate overloads inflate R.layout.B and hand the new
 * root to bind; callers may also call bind on a root they inflated themselves. bind looks up six
 * children in a fixed order and throws on the first one missing, so a returned binding has all
 * fields set. layout and the private root are the same view.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AggregationBankChoicesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialToolbar toolbar;

  private AggregationBankChoicesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout frameLayout, @NonNull ContentLoadingProgressBar loader,
      @NonNull MaterialButton retryButton, @NonNull ToasterLoadingProgressBar toaster,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.loader = loader;
    this.retryButton = retryButton;
    this.toaster = toaster;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankChoicesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregationBankChoicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it only supplies layout params, and
    // the add is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only once the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static AggregationBankChoicesActivityBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The order V, T0, K2, U3, U4, X4 decides which id the exception names when several are
      // absent. The root cast above runs first, so a wrong root type fails before any lookup.
      id = R.id.V;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.T0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.U3;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here; the result is the same object already held in layout.
      return new AggregationBankChoicesActivityBinding((ConstraintLayout) rootView, layout,
          appBarLayout, frameLayout, loader, retryButton, toaster, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
