/*
 * Gives typed access to eight required children of a ConstraintLayout root: two TextViews, a
 * MaterialCardView, an ImageView, a ContentLoadingProgressBar, two MaterialButtons and a
 * ScrollView. There is no inflate method, so the caller inflates the layout elsewhere and hands
 * its root to bind. bind searches for each child by id in a fixed order and either returns a
 * binding whose fields are all set or throws naming the first view it could not find.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class SecurPassFraudInfoOutbandOperationFragmentBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  private SecurPassFraudInfoOutbandOperationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull MaterialCardView cardView, @NonNull ImageView imageView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull ScrollView scrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.cardView = cardView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassFraudInfoOutbandOperationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is declared outside the labelled block so that its last value is still
    // readable after a break; a missing view jumps past the constructor call to the throw below.
    missingId: {
      id = R.id.G;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.H;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.u0;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.w0;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.E0;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.O0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only once all eight lookups have returned non-null views. The cast means the root
      // passed in must be a ConstraintLayout, or a ClassCastException is thrown instead of the
      // missing-view error.
      return new SecurPassFraudInfoOutbandOperationFragmentBinding((ConstraintLayout) rootView, contentText,
          cardView, imageView, progressBar, primaryButton, secondaryButton, scrollView, titleText);
    }
    // Example: with contentText, cardView, imageView and progressBar present but primaryButton
    // absent, id is the primary button's id here, and the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
