/*
 * Holds typed references to the requests_signatures_guide layout: an app bar with toolbar, a
 * scrolling card, three NumberedTextView steps, an image, a text, a button and a loading bar. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks eleven ids in a
 * fixed order, stops at the first missing one and throws naming it. Only when all are found does
 * it call the private constructor with the ConstraintLayout root. getRoot returns that root.
 */
package fr.lantabex.pulsar.requestblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.requestblue.R;
import fr.lantabex.pulsar.ui.widget.NumberedTextView;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class RequestsSignaturesGuideBinding implements ViewBinding {

  /**
   * Bound to R.id.guide_app_bar_layout rather than the app_bar_layout id used by the other layouts
   * here.
   */
  public final AppBarLayout appBarLayout;

  public final MaterialCardView cardView;

  /**
   * Bound to R.id.guide_first_numbered_text. The three numbered texts share one type, so the id,
   * not the type, tells them apart.
   */
  public final NumberedTextView firstNumberedText;

  /**
   * Bound to the unprefixed R.id.progress_bar, but typed as ToasterLoadingProgressBar, unlike the
   * ContentLoadingProgressBar that other layouts bind to that id.
   */
  public final ToasterLoadingProgressBar progressBar;

  public final ScrollView scrollView;

  /**
   * Bound to R.id.guide_second_numbered_text.
   */
  public final NumberedTextView secondNumberedText;

  /**
   * Bound to R.id.guide_button.
   */
  public final MaterialButton button;

  /**
   * Bound to R.id.guide_image.
   */
  public final ImageView imageView;

  /**
   * Bound to R.id.guide_text.
   */
  public final TextView textView;

  /**
   * Bound to R.id.guide_third_numbered_text.
   */
  public final NumberedTextView thirdNumberedText;

  public final MaterialToolbar toolbar;

  private final ConstraintLayout rootView;

  /**
   * Private, so bind is the only caller and every argument has been found non-null first.
   */
  private RequestsSignaturesGuideBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull AppBarLayout appBarLayout,
    @NonNull MaterialCardView cardView,
    @NonNull NumberedTextView firstNumberedText,
    @NonNull ToasterLoadingProgressBar progressBar,
    @NonNull ScrollView scrollView,
    @NonNull NumberedTextView secondNumberedText,
    @NonNull MaterialButton button,
    @NonNull ImageView imageView,
    @NonNull TextView textView,
    @NonNull NumberedTextView thirdNumberedText,
    @NonNull MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.firstNumberedText = firstNumberedText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.secondNumberedText = secondNumberedText;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
    this.thirdNumberedText = thirdNumberedText;
    this.toolbar = toolbar;
  }

  /**
   * Example: a layout missing both guide_image and toolbar reports guide_image, because the search
   * stops at the first null and leaves id at that value.
   */
  @NonNull
  public static RequestsSignaturesGuideBinding bind(@NonNull View view) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.guide_app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.guide_first_numbered_text;
      NumberedTextView firstNumberedText = ViewBindings.findChildViewById(view, id);
      if (firstNumberedText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.guide_second_numbered_text;
      NumberedTextView secondNumberedText = ViewBindings.findChildViewById(view, id);
      if (secondNumberedText == null) {
        break missingId;
      }

      id = R.id.guide_button;
      MaterialButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.guide_image;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.guide_third_numbered_text;
      NumberedTextView thirdNumberedText = ViewBindings.findChildViewById(view, id);
      if (thirdNumberedText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. The three NumberedTextView
      // arguments share a type, so the compiler would not catch them being swapped. A
      // non-ConstraintLayout root throws ClassCastException here.
      return new RequestsSignaturesGuideBinding((ConstraintLayout) view, appBarLayout, cardView,
          firstNumberedText, progressBar, scrollView, secondNumberedText, button, imageView,
          textView, thirdNumberedText, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RequestsSignaturesGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsSignaturesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that attaching goes only through the addView below. Passing
    // true for attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.requests_signatures_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
