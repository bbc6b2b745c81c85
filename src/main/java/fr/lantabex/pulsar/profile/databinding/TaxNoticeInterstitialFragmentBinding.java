/*
 * Binds a screen rooted at a ConstraintLayout with an app bar, a dock card, two buttons, an image,
 * two text views, two progress widgets, a scroll view and a toolbar. bind looks up all eleven
 * children by id in a fixed order and passes them to the private constructor. At the first id that
 * finds nothing, it gives up and throws a NullPointerException naming that id. The result exposes
 * the views as public final fields, while getRoot returns the root view itself.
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
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TaxNoticeInterstitialFragmentBinding implements ViewBinding {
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

  /**
   * Looked up under R.id.T, the id that ReviewConfirmationInterstitialFragmentBinding stores as
   * actionButton.
   */
  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance. It stores references that bind has
   * already checked for null.
   */
  private TaxNoticeInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull MaterialButton button, @NonNull ImageView imageView,
      @NonNull TextView message, @NonNull MaterialButton secondaryButton,
      @NonNull TextView secondTextView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull ScrollView scrollView,
      @NonNull ToasterLoadingProgressBar toasterProgressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dock = dock;
    this.button = button;
    this.imageView = imageView;
    this.message = message;
    this.secondaryButton = secondaryButton;
    this.secondTextView = secondTextView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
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
  public static TaxNoticeInterstitialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each runs only if all earlier ones succeeded. A break leaves
    // id holding the lookup that failed.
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
      // findChildViewById searches only descendants of the root and casts the match to
      // MaterialButton, so a view of another class under R.id.I throws ClassCastException.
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

      id = R.id.T;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.U;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Y;
      // Two distinct progress widgets are required: this one under R.id.Y and the
      // ToasterLoadingProgressBar under R.id.G0. Either missing aborts the bind.
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.v0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      // Reached only when all eleven lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new TaxNoticeInterstitialFragmentBinding((ConstraintLayout) rootView, appBar,
          dock, button, imageView, message, secondaryButton, secondTextView,
          contentLoadingProgressBar, scrollView, toasterProgressBar, toolbar);
    }
    // Example: if every lookup through R.id.P succeeds but R.id.S finds nothing, id equals R.id.S
    // here and the message names it. Views found before the failure are simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
