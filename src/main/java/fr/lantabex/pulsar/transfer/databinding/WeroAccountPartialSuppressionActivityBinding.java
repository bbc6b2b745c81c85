/*
 * Binds the views of the R.layout.x0 layout, a ConstraintLayout with an app bar, toolbar, scroll
 * view, action button, divider, card and several text views, to typed final fields. inflate builds
 * the tree detached, attaches it to parent on request and passes the root to bind. bind resolves
 * twelve child ids in order, stops at the first absent one and names it in a NullPointerException.
 * The private constructor is reached only after every lookup succeeds.
 */
package fr.lantabex.pulsar.transfer.databinding;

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

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class WeroAccountPartialSuppressionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView cardView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView messageView;

  /**
   * Divider is the project's own widget type, so the view carrying R.id.N0 must be an instance of
   * it.
   */
  @NonNull
  public final Divider divider;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private and called only from bind with every found view, so fields are stored without checks;
   * the argument order must match the call at the end of bind.
   */
  private WeroAccountPartialSuppressionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView cardView,
      @NonNull MaterialButton actionButton, @NonNull TextView messageView,
      @NonNull Divider divider, @NonNull MaterialCardView dock, @NonNull TextView labelView,
      @NonNull TextView valueView, @NonNull TextView noteView, @NonNull TextView hintView,
      @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardView = cardView;
    this.actionButton = actionButton;
    this.messageView = messageView;
    this.divider = divider;
    this.dock = dock;
    this.labelView = labelView;
    this.valueView = valueView;
    this.noteView = noteView;
    this.hintView = hintView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeroAccountPartialSuppressionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeroAccountPartialSuppressionActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because of the cast in the return statement; lookups
   * search its descendants but not rootView itself.
   */
  @NonNull
  public static WeroAccountPartialSuppressionActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // cardView is declared as a TextView, so the view carrying R.id.j0 must be a TextView or the
      // assignment throws ClassCastException; the MaterialCardView in this layout is the one bound
      // to dock.
      id = R.id.j0;
      TextView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.m0;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.I0;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.N0;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.Q0;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.Y0;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.Z0;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.V2;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.W2;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.n3;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; field values come straight from those
      // lookups plus the root cast to ConstraintLayout.
      return new WeroAccountPartialSuppressionActivityBinding((ConstraintLayout) rootView, appBar,
          cardView, actionButton, messageView, divider, dock, labelView, valueView, noteView,
          hintView, scrollView, toolbar);
    }
    // Reports the first missing id by its full resource name; an id unknown to the resources would
    // make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
