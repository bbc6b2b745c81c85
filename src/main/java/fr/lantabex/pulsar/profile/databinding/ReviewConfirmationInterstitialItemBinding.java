/*
 * Binds one row layout rooted at a ConstraintLayout and exposes its two TextViews. bind finds both
 * by id under the given view and throws a NullPointerException naming the first id not found.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.profile.R;

public final class ReviewConfirmationInterstitialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private ReviewConfirmationInterstitialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewConfirmationInterstitialItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are scoped to this row's subtree, which lets the three rows in
    // ReviewConfirmationInterstitialFragmentBinding reuse the same two ids.
    missingId: {
      id = R.id.Q;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.R;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // A row root that is not a ConstraintLayout throws ClassCastException here, after both
      // children were found.
      return new ReviewConfirmationInterstitialItemBinding((ConstraintLayout) rootView,
          firstTextView, secondTextView);
    }
    // id still holds R.id.Q or R.id.R, whichever lookup returned null, so the message names that
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
