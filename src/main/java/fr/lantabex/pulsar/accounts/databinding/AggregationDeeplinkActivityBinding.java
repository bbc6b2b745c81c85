/*
 * Creates this binding either through inflate, which inflates R.layout.b0 and then calls bind, or
 * by calling bind directly on an existing root. bind checks five child ids in order and throws a
 * NullPointerException naming the first one that is absent, so a returned binding never holds a
 * missing view.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * Typed handle on a ConstraintLayout root with a action, app bar, progress bar, message and toolbar.
 * Every field is non-null after bind.
 */
public final class AggregationDeeplinkActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialToolbar toolbar;

  private AggregationDeeplinkActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action, @NonNull AppBarLayout appBarLayout,
      @NonNull ContentLoadingProgressBar loader, @NonNull TextView message,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.action = action;
    this.appBarLayout = appBarLayout;
    this.loader = loader;
    this.message = message;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationDeeplinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated on its own and left unattached, and no container
    // supplies its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregationDeeplinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so it can build
    // LayoutParams for the root from the layout's attributes, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks, so a layout resource lacking any of
    // the five ids fails here.
    return bind(root);
  }

  @NonNull
  public static AggregationDeeplinkActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.z;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.V;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // R.id.K2 and R.id.X4, below, are the same id constants that the card incur binding looks up
      // for its progress bar and toolbar.
      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.U2;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AggregationDeeplinkActivityBinding((ConstraintLayout) rootView, action, appBarLayout,
          loader, message, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
