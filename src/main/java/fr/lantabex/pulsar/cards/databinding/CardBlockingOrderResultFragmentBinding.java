/*
 * Binds a ConstraintLayout-rooted result screen. bind resolves seventeen required children,
 * including two ContentLoadingProgressBar loaders, two NumberedTextView items, an inner
 * ConstraintLayout and a NestedScrollView, then passes them to the private constructor. Lookups
 * run in a fixed order, and the first missing id ends the search with a NullPointerException that
 * names it. The root must itself be a ConstraintLayout, which is checked by a cast only after all
 * lookups succeed.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.NumberedTextView;

public final class CardBlockingOrderResultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView blockingContainerAction;

  /**
   * blockingOrderLoader and secondProgressBar share the ContentLoadingProgressBar type and differ
   * only by lookup id, R.id.B and R.id.k4.
   */
  @NonNull
  public final ContentLoadingProgressBar blockingOrderLoader;

  /**
   * Found by lookup at R.id.R1, unlike the root, which is taken from bind's argument. It is a
   * separate field from the private rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final NumberedTextView firstItem;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ContentLoadingProgressBar secondProgressBar;

  @NonNull
  public final TextView content;

  @NonNull
  public final MaterialButton cardView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NumberedTextView secondItem;

  @NonNull
  public final MaterialButton primaryAction;

  @NonNull
  public final TextView shippingDate;

  @NonNull
  public final TextView shippingDateTitle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final MaterialButton secondaryAction;

  /**
   * Six parameters are TextView, three are MaterialButton, and two each are NumberedTextView and
   * ContentLoadingProgressBar. The argument order in bind must follow this list exactly, or views
   * land in the wrong fields without any compile error.
   */
  private CardBlockingOrderResultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView blockingContainerAction, @NonNull ContentLoadingProgressBar blockingOrderLoader,
      @NonNull ConstraintLayout constraintLayout, @NonNull NumberedTextView firstItem,
      @NonNull ImageView imageView, @NonNull ContentLoadingProgressBar secondProgressBar,
      @NonNull TextView content, @NonNull MaterialButton cardView,
      @NonNull NestedScrollView scrollView, @NonNull NumberedTextView secondItem,
      @NonNull MaterialButton primaryAction, @NonNull TextView shippingDate,
      @NonNull TextView shippingDateTitle, @NonNull TextView statusText,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull MaterialButton secondaryAction) {
    this.rootView = rootView;
    this.blockingContainerAction = blockingContainerAction;
    this.blockingOrderLoader = blockingOrderLoader;
    this.constraintLayout = constraintLayout;
    this.firstItem = firstItem;
    this.imageView = imageView;
    this.secondProgressBar = secondProgressBar;
    this.content = content;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.secondItem = secondItem;
    this.primaryAction = primaryAction;
    this.shippingDate = shippingDate;
    this.shippingDateTitle = shippingDateTitle;
    this.statusText = statusText;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.secondaryAction = secondaryAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBlockingOrderResultFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Every lookup assigns id before searching. When the code breaks out, the fallback therefore
    // always names the view that was absent, never one that was found.
    missingId: {
      id = R.id.m;
      MaterialCardView blockingContainerAction = ViewBindings.findChildViewById(rootView, id);
      if (blockingContainerAction == null) {
        break missingId;
      }

      id = R.id.B;
      // This R.id.B belongs to this module's R class. It is separate from the R.id.B used in
      // ExtraMenuActivityBinding, where that id holds a TextView.
      ContentLoadingProgressBar blockingOrderLoader = ViewBindings.findChildViewById(rootView, id);
      if (blockingOrderLoader == null) {
        break missingId;
      }

      id = R.id.R1;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.s3;
      NumberedTextView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.B3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.k4;
      ContentLoadingProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = R.id.s4;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.W4;
      MaterialButton cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.l5;
      // R.id.l5 is a NestedScrollView in this layout but a ScrollView in the confirm, disclaimer
      // and pricing bindings. The expected class comes from the assigned variable, so a change to
      // that view's class in this layout must be matched here.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.p5;
      NumberedTextView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.q5;
      MaterialButton primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.Y5;
      TextView shippingDate = ViewBindings.findChildViewById(rootView, id);
      if (shippingDate == null) {
        break missingId;
      }

      id = R.id.Z5;
      TextView shippingDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingDateTitle == null) {
        break missingId;
      }

      id = R.id.a6;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.b6;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      // The last lookup. A layout without R.id.secondaryAction still fails, even though the
      // sixteen views before it were bound.
      id = R.id.secondaryAction;
      MaterialButton secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups. A wrong root type therefore surfaces as
      // ClassCastException rather than as a missing view.
      return new CardBlockingOrderResultFragmentBinding((ConstraintLayout) rootView, blockingContainerAction,
          blockingOrderLoader, constraintLayout, firstItem, imageView, secondProgressBar,
          content, cardView, scrollView, secondItem, primaryAction,
          shippingDate, shippingDateTitle, statusText, fifthTextView, sixthTextView, secondaryAction);
    }
    // Turns the failing id into its resource name. For example, a missing status text yields the
    // name of R.id.a6 in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
