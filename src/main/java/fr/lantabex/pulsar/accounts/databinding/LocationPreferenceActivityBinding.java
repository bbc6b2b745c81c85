/*
 * Binds a screen layout whose root is a ConstraintLayout, holding two buttons, an app bar, a
 * toolbar, two text views and a ToasterLoadingProgressBar. Callers use one of the inflate methods
 * to build the view tree and binding together, or call bind directly on a root they already
 * inflated. Both inflate paths end in bind, so every route checks all seven children and fails on
 * the first absent one.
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
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * The fields are final and set only by the private constructor, so a binding always refers to the
 * views found during bind for one root.
 */
public final class LocationPreferenceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private LocationPreferenceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton secondButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ToasterLoadingProgressBar progressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.appBarLayout = appBarLayout;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: it passes no parent and no attach request to the three-argument
   * inflate.
   */
  @NonNull
  public static LocationPreferenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPreferenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the new root, but attaching is always
    // false here and done by hand below, which keeps the returned root equal to the inflated
    // layout rather than the parent.
    View root = inflater.inflate(R.layout.G0, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the view is already in the parent if bind throws for a
    // missing child.
    return bind(root);
  }

  /**
   * Checks seven children in a fixed order; the first absent one ends the search and is reported
   * by name.
   */
  @NonNull
  public static LocationPreferenceActivityBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched for, so the failure branch after the labelled block
    // knows which view was missing.
    int id;
    missingId: {
      id = R.id.A;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.V;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.s0;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.q1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.T4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; the cast needs a ConstraintLayout root or it throws
      // ClassCastException instead of the missing-view error.
      return new LocationPreferenceActivityBinding((ConstraintLayout) rootView, firstButton,
          appBarLayout, secondButton, titleText, subtitleText, progressBar, toolbar);
    }
    // Example: if the toolbar is absent, id holds R.id.X4 at the break, and the message ends with
    // that id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
