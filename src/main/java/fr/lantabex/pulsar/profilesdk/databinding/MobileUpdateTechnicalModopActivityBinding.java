/*
 * Binds the mobile_update_technical_modop_activity layout to typed, final fields. The inflate
 * overloads build the view tree and feed its root to bind. bind resolves seven children in a fixed
 * order and throws on the first one that is absent. Otherwise it passes all of them, with the root
 * cast to ConstraintLayout, to the private constructor. getRoot returns that root for the caller
 * to display or attach.
 */
package fr.lantabex.pulsar.profilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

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

public final class MobileUpdateTechnicalModopActivityBinding implements ViewBinding {

  public final AppBarLayout appBarLayout;

  public final MaterialCardView cardView;

  /**
   * Bound to R.id.modop_button.
   */
  public final MaterialButton button;

  /**
   * Bound to R.id.modop_progress_bar.
   */
  public final ToasterLoadingProgressBar progressBar;

  /**
   * Bound to R.id.modop_text.
   */
  public final TextView textView;

  public final ScrollView scrollView;

  public final MaterialToolbar toolbar;

  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private MobileUpdateTechnicalModopActivityBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull AppBarLayout appBarLayout,
    @NonNull MaterialCardView cardView,
    @NonNull MaterialButton button,
    @NonNull ToasterLoadingProgressBar progressBar,
    @NonNull TextView textView,
    @NonNull ScrollView scrollView,
    @NonNull MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.button = button;
    this.progressBar = progressBar;
    this.textView = textView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Children are searched among view's descendants rather than view itself, so view must be the
   * layout root. The lookups stop at the first null, so once one view is missing, the views later
   * in the order are not checked.
   */
  @NonNull
  public static MobileUpdateTechnicalModopActivityBinding bind(@NonNull View view) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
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

      id = R.id.modop_button;
      MaterialButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.modop_progress_bar;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.modop_text;
      TextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MobileUpdateTechnicalModopActivityBinding((ConstraintLayout) view, appBarLayout,
          cardView, button, progressBar, textView, scrollView, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the resource name. For
    // example, a layout that lacks modop_text but has every earlier view fails here naming
    // modop_text, and scroll_view and toolbar are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MobileUpdateTechnicalModopActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileUpdateTechnicalModopActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through addView below. A non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mobile_update_technical_modop_activity, parent, false);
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
