/*
 * Holds typed references to the views of the mobile_update_success_activity layout, so callers
 * need no findViewById calls. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id and only then calls the private constructor.
 * getRoot hands back the ConstraintLayout root. Every field is final and non-null once an instance
 * exists, because bind throws rather than build a binding with a view missing.
 */
package fr.lantabex.pulsar.profilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profilesdk.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class MobileUpdateSuccessActivityBinding implements ViewBinding {

  /**
   * Bound to R.id.success_button, whose name differs from the field name.
   */
  public final MaterialButton button;

  public final AppBarLayout appBarLayout;

  public final MaterialCardView cardView;

  public final ScrollView scrollView;

  /**
   * Bound to R.id.success_progress_bar.
   */
  public final ToasterLoadingProgressBar progressBar;

  public final MaterialToolbar toolbar;

  private final ConstraintLayout rootView;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found in the layout.
   */
  private MobileUpdateSuccessActivityBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull MaterialButton button,
    @NonNull AppBarLayout appBarLayout,
    @NonNull MaterialCardView cardView,
    @NonNull ScrollView scrollView,
    @NonNull ToasterLoadingProgressBar progressBar,
    @NonNull MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.button = button;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MobileUpdateSuccessActivityBinding bind(@NonNull View view) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.success_button;
      MaterialButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.success_progress_bar;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six children were found.
      return new MobileUpdateSuccessActivityBinding((ConstraintLayout) view, button, appBarLayout,
          cardView, scrollView, progressBar, toolbar);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, with every view present but the toolbar, it reports toolbar's full
    // resource name, in the package:id/toolbar form that getResourceName returns.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MobileUpdateSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileUpdateSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // leaving attaching to the caller. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.mobile_update_success_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
