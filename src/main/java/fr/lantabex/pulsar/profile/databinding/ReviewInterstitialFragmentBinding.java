/*
 * Binds a screen rooted at a ConstraintLayout with an app bar, a dock card, a button, an image,
 * two text views, a scroll view, a loading widget and a toolbar. bind finds each by id under the
 * root in a fixed order and passes all nine to the private constructor. The first id with no
 * matching descendant ends the sequence with a NullPointerException carrying that id's resource
 * name. Nothing is stored until every lookup has succeeded, so a failed bind leaves no partial
 * instance behind.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class ReviewInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only producer. Every argument has passed a null check there, which
   * backs the NonNull annotations on the fields.
   */
  private ReviewInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull MaterialButton button, @NonNull ImageView imageView,
      @NonNull TextView message, @NonNull TextView secondTextView,
      @NonNull ScrollView scrollView,
      @NonNull ToasterLoadingProgressBar progressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dock = dock;
    this.button = button;
    this.imageView = imageView;
    this.message = message;
    this.secondTextView = secondTextView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewInterstitialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs only after all earlier ones succeeded. A null result breaks out of the
    // block with id still set to the failing lookup.
    missingId: {
      id = R.id.f;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.w;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.N;
      // The generic result is cast to MaterialButton. A view under R.id.N of another class throws
      // ClassCastException instead of taking the missing-view path.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.P;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.S;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.U;
      // This is the same R.id.U that other bindings in this package store as title; here the field
      // is named secondTextView.
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.v0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.G0;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class throws
      // ClassCastException even when every child was found.
      return new ReviewInterstitialFragmentBinding((ConstraintLayout) rootView, appBar, dock,
          button, imageView, message, secondTextView, scrollView,
          progressBar, toolbar);
    }
    // Example: if R.id.G0 matches no descendant, id equals R.id.G0 here and the exception message
    // ends with its full resource name. getResourceName throws Resources.NotFoundException if the
    // id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
