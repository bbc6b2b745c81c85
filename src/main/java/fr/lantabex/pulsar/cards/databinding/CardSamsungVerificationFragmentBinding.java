/*
 * Binds a verification page in a ConstraintLayout: a MaterialButton, a MaterialCardView dock, an
 * included carousel item, title and description TextViews, a ContentLoadingProgressBar and a
 * ScrollView. bind resolves seven IDs in a fixed order, wrapping the included layout in its own
 * CardManageCarouselItemBinding, and returns a binding only when every view is present. The first
 * missing ID stops the search and is reported in a NullPointerException.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardSamsungVerificationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton verifyButton;

  @NonNull
  public final MaterialCardView dock;

  /**
   * Holds the binding of the included carousel layout rather than a raw View, so callers reach
   * that layout's children through it.
   */
  @NonNull
  public final CardManageCarouselItemBinding carouselItem;

  @NonNull
  public final TextView samsungEnrollmentDescription;

  @NonNull
  public final TextView samsungEnrollmentTitle;

  @NonNull
  public final ContentLoadingProgressBar samsungLoader;

  @NonNull
  public final ScrollView scrollView;

  private CardSamsungVerificationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton verifyButton, @NonNull MaterialCardView dock,
      @NonNull CardManageCarouselItemBinding carouselItem, @NonNull TextView samsungEnrollmentDescription,
      @NonNull TextView samsungEnrollmentTitle, @NonNull ContentLoadingProgressBar samsungLoader,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.verifyButton = verifyButton;
    this.dock = dock;
    this.carouselItem = carouselItem;
    this.samsungEnrollmentDescription = samsungEnrollmentDescription;
    this.samsungEnrollmentTitle = samsungEnrollmentTitle;
    this.samsungLoader = samsungLoader;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSamsungVerificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.L1;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.F2;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      // The include is first located as a plain View so its absence is reported like any other ID;
      // only then is it passed to CardManageCarouselItemBinding.bind, whose own failures are not
      // caught here.
      id = R.id.g5;
      View carouselItem = ViewBindings.findChildViewById(rootView, id);
      if (carouselItem == null) {
        break missingId;
      }
      CardManageCarouselItemBinding binding_carouselItem = CardManageCarouselItemBinding.bind(carouselItem);

      id = R.id.h5;
      TextView samsungEnrollmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (samsungEnrollmentDescription == null) {
        break missingId;
      }

      id = R.id.i5;
      TextView samsungEnrollmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (samsungEnrollmentTitle == null) {
        break missingId;
      }

      id = R.id.j5;
      ContentLoadingProgressBar samsungLoader = ViewBindings.findChildViewById(rootView, id);
      if (samsungLoader == null) {
        break missingId;
      }

      // Several of these ID values are shared with other layouts' bindings; each lookup is scoped
      // to this rootView's children, so they do not interfere.
      id = R.id.l5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new CardSamsungVerificationFragmentBinding((ConstraintLayout) rootView, verifyButton,
          dock, binding_carouselItem, samsungEnrollmentDescription, samsungEnrollmentTitle, samsungLoader, scrollView);
    }
    // Only a break reaches this point, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
