/*
 * Gives typed access to the requests_signatures_help layout: an app bar with toolbar, and a
 * scrolling card holding a text, a button and a LinearLayout container. inflate creates the tree
 * and calls bind. bind resolves seven ids in order, throws naming the first one missing, and
 * otherwise builds the binding around the ConstraintLayout root returned by getRoot.
 */
package fr.lantabex.pulsar.requestblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import fr.lantabex.pulsar.requestblue.R;

public final class RequestsSignaturesHelpBinding implements ViewBinding {

  public final AppBarLayout appBarLayout;

  public final MaterialCardView cardView;

  public final ScrollView scrollView;

  /**
   * Bound to R.id.help_button.
   */
  public final MaterialButton button;

  /**
   * Bound to R.id.help_text.
   */
  public final TextView textView;

  /**
   * Bound to R.id.help_container. As a LinearLayout, any children added to it at runtime are
   * stacked in its orientation.
   */
  public final LinearLayout container;

  public final MaterialToolbar toolbar;

  private final ConstraintLayout rootView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private RequestsSignaturesHelpBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull AppBarLayout appBarLayout,
    @NonNull MaterialCardView cardView,
    @NonNull ScrollView scrollView,
    @NonNull MaterialButton button,
    @NonNull TextView textView,
    @NonNull LinearLayout container,
    @NonNull MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.button = button;
    this.textView = textView;
    this.container = container;
    this.toolbar = toolbar;
  }

  /**
   * Lookups run from app_bar_layout through toolbar. For example, a layout lacking help_text and
   * help_container reports only help_text.
   */
  @NonNull
  public static RequestsSignaturesHelpBinding bind(@NonNull View view) {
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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.help_button;
      MaterialButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.help_container;
      LinearLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RequestsSignaturesHelpBinding((ConstraintLayout) view, appBarLayout, cardView,
          scrollView, button, textView, container, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the missing view's resource name, such as its
    // package:id/help_text form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RequestsSignaturesHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsSignaturesHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.requests_signatures_help, parent, false);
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
