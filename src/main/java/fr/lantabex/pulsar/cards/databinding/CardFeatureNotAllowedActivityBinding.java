/*
 * Binds the child views of the R.layout.u screen, which has a ConstraintLayout root, to typed
 * fields so callers do not repeat lookups. The inflate overloads build the tree and pass its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind checks every required
 * child before it constructs the immutable holder, and a missing child ends binding with a
 * NullPointerException that names its id.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardFeatureNotAllowedActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton primaryAction;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for it, so this field refers to the whole layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ContentLoadingProgressBar featureLoader;

  @NonNull
  public final MaterialToolbar toolbar;

  private CardFeatureNotAllowedActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ContentLoadingProgressBar featureLoader,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton primaryAction,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.featureLoader = featureLoader;
    this.contentLayout = contentLayout;
    this.primaryAction = primaryAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFeatureNotAllowedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFeatureNotAllowedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs, while
    // parent still supplies layout params. Attaching happens below, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFeatureNotAllowedActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.i;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.q3;
      ContentLoadingProgressBar featureLoader = ViewBindings.findChildViewById(rootView, id);
      if (featureLoader == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only below the root. A root
      // of another type throws ClassCastException here, after the first two lookups have
      // succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.W4;
      MaterialButton primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CardFeatureNotAllowedActivityBinding((ConstraintLayout) rootView, appBar,
          featureLoader, contentLayout, primaryAction, toolbar);
    }
    // id still holds the first missing lookup, and getResourceName gives its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
