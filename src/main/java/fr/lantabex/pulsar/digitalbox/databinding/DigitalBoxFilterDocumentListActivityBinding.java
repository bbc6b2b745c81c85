/*
 * Holds the views of an inflated layout with a toolbar, card, list, progress bar and reset and
 * validate buttons. inflate builds the view tree from R.layout.h and hands its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks up each child in a
 * fixed order and either returns a binding with every field set or throws naming the first child
 * it could not find.
 */
package fr.lantabex.pulsar.digitalbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.digitalbox.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class DigitalBoxFilterDocumentListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Same object as the root view: bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton validateButton;

  private DigitalBoxFilterDocumentListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView cardView,
      @NonNull RecyclerView recyclerView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton resetButton,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton validateButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.resetButton = resetButton;
    this.toolbar = toolbar;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached to
   * anything.
   */
  @NonNull
  public static DigitalBoxFilterDocumentListActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalBoxFilterDocumentListActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params, and always passes false
    // for attach, so the root is added by hand below.
    View root = inflater.inflate(R.layout.h, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks R.id.b, e, n, t, w, B and C in that order; the first null result ends the block with id
   * still set to that value.
   */
  @NonNull
  public static DigitalBoxFilterDocumentListActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.b;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.e;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.n;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.t;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs inside the block before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when w, B or C are also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.w;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.B;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.C;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      return new DigitalBoxFilterDocumentListActivityBinding((ConstraintLayout) rootView,
          appBarLayout, cardView, recyclerView, progressBar, contentLayout, resetButton, toolbar,
          validateButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
