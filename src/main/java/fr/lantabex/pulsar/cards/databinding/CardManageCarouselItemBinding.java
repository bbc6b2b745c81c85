/*
 * Binds one carousel item layout made of card text fields, two images, a separator and a
 * shimmering frame under a ConstraintLayout root. Only bind is offered, so the caller inflates the
 * item and passes its root in. bind finds ten children by id in field order and takes container
 * from the root itself. It either returns a full instance or throws, naming the first missing id.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class CardManageCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardItemBanner;

  @NonNull
  public final TextView cardItemCompany;

  @NonNull
  public final TextView cardItemExpirationDate;

  @NonNull
  public final TextView cardItemPan;

  @NonNull
  public final ImageView cardItemImage;

  @NonNull
  public final View separator;

  /**
   * Not a child: bind sets this to the root, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView cardItemHolder;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ShimmeringFrameLayout shimmeringLayout;

  @NonNull
  public final ImageView cardItemImageShadow;

  private CardManageCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardItemBanner, @NonNull TextView cardItemCompany, @NonNull TextView cardItemExpirationDate,
      @NonNull TextView cardItemPan, @NonNull ImageView cardItemImage, @NonNull View separator,
      @NonNull ConstraintLayout container, @NonNull TextView cardItemHolder,
      @NonNull TextView statusText, @NonNull ShimmeringFrameLayout shimmeringLayout,
      @NonNull ImageView cardItemImageShadow) {
    this.rootView = rootView;
    this.cardItemBanner = cardItemBanner;
    this.cardItemCompany = cardItemCompany;
    this.cardItemExpirationDate = cardItemExpirationDate;
    this.cardItemPan = cardItemPan;
    this.cardItemImage = cardItemImage;
    this.separator = separator;
    this.container = container;
    this.cardItemHolder = cardItemHolder;
    this.statusText = statusText;
    this.shimmeringLayout = shimmeringLayout;
    this.cardItemImageShadow = cardItemImageShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageCarouselItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, so whichever search returns null first decides the id
    // named in the exception, and every later lookup is skipped.
    missingId: {
      id = R.id.J0;
      TextView cardItemBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardItemBanner == null) {
        break missingId;
      }

      id = R.id.K0;
      TextView cardItemCompany = ViewBindings.findChildViewById(rootView, id);
      if (cardItemCompany == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView cardItemExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (cardItemExpirationDate == null) {
        break missingId;
      }

      id = R.id.M0;
      TextView cardItemPan = ViewBindings.findChildViewById(rootView, id);
      if (cardItemPan == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView cardItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cardItemImage == null) {
        break missingId;
      }

      // Plain View type, so any view class satisfies this id.
      id = R.id.O0;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Sits between the lookups in field order; a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the first six lookups succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.P0;
      TextView cardItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardItemHolder == null) {
        break missingId;
      }

      id = R.id.Q0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type, so a view with R.id.W5 that is not a
      // ShimmeringFrameLayout throws ClassCastException on this assignment rather than breaking
      // out.
      id = R.id.W5;
      ShimmeringFrameLayout shimmeringLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringLayout == null) {
        break missingId;
      }

      // Last lookup: reaching it means the nine earlier children were found; if it returns null,
      // id holds R.id.cardItemImageShadow for the message.
      id = R.id.cardItemImageShadow;
      ImageView cardItemImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (cardItemImageShadow == null) {
        break missingId;
      }

      // container and rootView are passed as the same object, cast twice.
      return new CardManageCarouselItemBinding((ConstraintLayout) rootView, cardItemBanner, cardItemCompany,
          cardItemExpirationDate, cardItemPan, cardItemImage, separator, container, cardItemHolder, statusText,
          shimmeringLayout, cardItemImageShadow);
    }
    // getResourceName turns the stored id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
