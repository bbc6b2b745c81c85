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

/**
 * Binding for an inflated view with a ConstraintLayout root. It holds sixteen required children,
 * among them two progress bars, two numbered text views and a nested ConstraintLayout. The nested
 * layout is a separate view from the root.
 */
public final class CardBlockingOrderResultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ContentLoadingProgressBar firstProgressBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final NumberedTextView firstNumberedTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ContentLoadingProgressBar secondProgressBar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NumberedTextView secondNumberedTextView;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  private CardBlockingOrderResultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ContentLoadingProgressBar firstProgressBar,
      @NonNull ConstraintLayout constraintLayout, @NonNull NumberedTextView firstNumberedTextView,
      @NonNull ImageView imageView, @NonNull ContentLoadingProgressBar secondProgressBar,
      @NonNull TextView firstTextView, @NonNull MaterialButton firstButton,
      @NonNull NestedScrollView scrollView, @NonNull NumberedTextView secondNumberedTextView,
      @NonNull MaterialButton secondButton, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstProgressBar = firstProgressBar;
    this.constraintLayout = constraintLayout;
    this.firstNumberedTextView = firstNumberedTextView;
    this.imageView = imageView;
    this.secondProgressBar = secondProgressBar;
    this.firstTextView = firstTextView;
    this.firstButton = firstButton;
    this.scrollView = scrollView;
    this.secondNumberedTextView = secondNumberedTextView;
    this.secondButton = secondButton;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up sixteen views below rootView in a fixed order. The first one absent ends the search
   * with a NullPointerException naming its id. When several are missing, only the earliest in this
   * order is reported.
   */
  @NonNull
  public static CardBlockingOrderResultFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.B;
      // The lookup casts to ContentLoadingProgressBar. A plain progress bar under this id throws
      // ClassCastException instead of the missing-view error.
      ContentLoadingProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = R.id.R1;
      // This is a ConstraintLayout found below the root. It is never the root itself, because
      // findChildViewById does not match rootView.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.s3;
      NumberedTextView firstNumberedTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstNumberedTextView == null) {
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
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.W4;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.l5;
      // The view under this id must be a NestedScrollView. A plain ScrollView here fails the cast
      // at this line.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.p5;
      NumberedTextView secondNumberedTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondNumberedTextView == null) {
        break missingId;
      }

      id = R.id.q5;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Y5;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Z5;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.a6;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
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

      // The root cast comes after every lookup. A root of the wrong type throws ClassCastException
      // only once all children were found.
      return new CardBlockingOrderResultFragmentBinding((ConstraintLayout) rootView, cardView,
          firstProgressBar, constraintLayout, firstNumberedTextView, imageView, secondProgressBar,
          firstTextView, firstButton, scrollView, secondNumberedTextView, secondButton,
          secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
