/*
 * Builds the binding for a layout with a FrameLayout root, a ContentLoadingProgressBar and a
 * FrameLayout container. The inflate overloads create the tree from the layout resource and hand
 * its root to bind. As a result, every way of obtaining a binding passes through bind's two
 * lookups.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class OnBoardingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final FrameLayout onBoardingContainer;

  private OnBoardingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull FrameLayout onBoardingContainer) {
    this.rootView = rootView;
    this.loader = loader;
    this.onBoardingContainer = onBoardingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the new root is returned unattached.
   */
  @NonNull
  public static OnBoardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches: parent is passed only so the inflater can build layout
    // params suited to it, and the addView below does the attaching. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * loader (S0) is checked before onBoardingContainer (k1). The first one missing is named in the
   * error.
   */
  @NonNull
  public static OnBoardingActivityBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.S0;
    ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
    if (loader != null) {
      id = R.id.k1;
      FrameLayout onBoardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingContainer != null) {
        return new OnBoardingActivityBinding((FrameLayout) rootView, loader, onBoardingContainer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
