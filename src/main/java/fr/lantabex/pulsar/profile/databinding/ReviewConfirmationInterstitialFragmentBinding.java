/*
 * Binds a screen rooted at a ConstraintLayout. Besides an app bar, a dock card, two buttons, a
 * title, two progress widgets, a scroll view and a toolbar, it holds three repeated rows, each
 * wrapped by its own ReviewConfirmationInterstitialItemBinding. bind resolves these in a fixed
 * order and passes them to the private constructor. The first id with no matching descendant stops
 * the sequence and produces a NullPointerException naming it. Row bindings are built during that
 * same pass, so a row missing one of its own children fails inside the nested bind before the
 * later views here are looked up.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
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
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class ReviewConfirmationInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton button;

  /**
   * Each of the three row fields wraps a separate included view, so the rows' identical inner ids
   * never clash: each nested bind searches only under its own row.
   */
  @NonNull
  public final ReviewConfirmationInterstitialItemBinding firstItem;

  @NonNull
  public final ReviewConfirmationInterstitialItemBinding secondItem;

  @NonNull
  public final ReviewConfirmationInterstitialItemBinding thirdItem;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes each argument after its lookup or
   * nested bind has succeeded.
   */
  private ReviewConfirmationInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull MaterialButton button,
      @NonNull ReviewConfirmationInterstitialItemBinding firstItem,
      @NonNull ReviewConfirmationInterstitialItemBinding secondItem,
      @NonNull ReviewConfirmationInterstitialItemBinding thirdItem,
      @NonNull MaterialButton actionButton, @NonNull TextView title,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull ScrollView scrollView,
      @NonNull ToasterLoadingProgressBar toasterProgressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dock = dock;
    this.button = button;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.actionButton = actionButton;
    this.title = title;
    this.loader = loader;
    this.scrollView = scrollView;
    this.toasterProgressBar = toasterProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewConfirmationInterstitialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. A break on the first null result leaves id set to the failing
    // lookup and skips the return.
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

      id = R.id.I;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.J;
      // Rows are fetched as plain View because only the nested bind needs their type; it casts the
      // row to ConstraintLayout itself.
      View firstItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstItemView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. If it throws, its
      // own message names the inner id rather than R.id.J, and the error code at the end of this
      // method is not reached.
      ReviewConfirmationInterstitialItemBinding firstItem = ReviewConfirmationInterstitialItemBinding.bind(firstItemView);

      id = R.id.K;
      View secondItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondItemView == null) {
        break missingId;
      }
      ReviewConfirmationInterstitialItemBinding secondItem = ReviewConfirmationInterstitialItemBinding.bind(secondItemView);

      id = R.id.L;
      View thirdItemView = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemView == null) {
        break missingId;
      }
      ReviewConfirmationInterstitialItemBinding thirdItem = ReviewConfirmationInterstitialItemBinding.bind(thirdItemView);

      id = R.id.T;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.U;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Y;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.v0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // A separate widget type from the ContentLoadingProgressBar under R.id.Y; both must be
      // present for bind to succeed.
      id = R.id.G0;
      ToasterLoadingProgressBar toasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgressBar == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class throws
      // ClassCastException after all lookups have passed.
      return new ReviewConfirmationInterstitialFragmentBinding((ConstraintLayout) rootView, appBar,
          dock, button, firstItem, secondItem, thirdItem, actionButton, title,
          loader, scrollView, toasterProgressBar, toolbar);
    }
    // Example: if the view under R.id.K is absent, id holds R.id.K here and the message names it.
    // The first row's binding, built just before, is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
