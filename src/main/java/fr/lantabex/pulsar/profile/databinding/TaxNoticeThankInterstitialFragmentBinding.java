/*
 * Binds a screen rooted at a ConstraintLayout with a button, an app bar, a dock card, an image,
 * four text views, a scroll view, a toolbar and a UserReview widget. bind resolves the eleven
 * children by id in a fixed order and hands them to the private constructor. If any lookup returns
 * null, it stops and throws a NullPointerException naming the id that was not found. The lookups
 * use the same ids, in the same order, as ResidencyTaxThankInterstitialFragmentBinding, with one
 * extra lookup under R.id.I0 at the end.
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
import fr.lantabex.pulsar.ui.widget.UserReview;

public final class TaxNoticeThankInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Looked up last, under R.id.I0. A layout missing it fails only after every other view was
   * found.
   */
  @NonNull
  public final UserReview userreview;

  /**
   * Private, so instances come only from bind. Each reference passed in has already passed a null
   * check there.
   */
  private TaxNoticeThankInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView dock, @NonNull ImageView imageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull UserReview userreview) {
    this.rootView = rootView;
    this.button = button;
    this.appBar = appBar;
    this.dock = dock;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.userreview = userreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxNoticeThankInterstitialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs only if all earlier ones succeeded. A break skips the return and leaves id
    // set to the view that was not found.
    missingId: {
      id = R.id.d;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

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

      id = R.id.P;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.U;
      // The R.id.U view is named firstTextView here, while
      // ResidencyTaxThankInterstitialFragmentBinding stores the same id as title.
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.b0;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.d0;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.v0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.I0;
      // The generic result is cast to UserReview, so a view of another class under R.id.I0 throws
      // ClassCastException instead of the missing-view error.
      UserReview userreview = ViewBindings.findChildViewById(rootView, id);
      if (userreview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class fails with
      // ClassCastException after all lookups passed.
      return new TaxNoticeThankInterstitialFragmentBinding((ConstraintLayout) rootView, button,
          appBar, dock, imageView, firstTextView, secondTextView, thirdTextView,
          fourthTextView, scrollView, toolbar, userreview);
    }
    // Example: if R.id.I0 finds nothing after the ten earlier lookups succeed, id equals R.id.I0
    // and the message ends with its full resource name. getResourceName throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
