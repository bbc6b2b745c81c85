/*
 * Binds a screen layout with a ConstraintLayout root to seventeen typed child views: text fields,
 * images, two cards with info boxes, a scroll view, a loader, a toolbar and a close button. The
 * inflate overloads create the tree from R.layout.x and delegate to bind. bind finds each child in
 * a fixed order and only then builds the immutable holder, so every public field is non-null once
 * an instance exists. Any child absent from the layout stops binding with a NullPointerException
 * that names that id.
 */
package fr.lantabex.pulsar.cards.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CardFraudAlertConfirmationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardFraudAlertConfirmationCard;

  @NonNull
  public final MaterialButton cardFraudAlertConfirmationCardHolder;

  @NonNull
  public final MaterialCardView cardFraudAlertConfirmationButtonContainer;

  @NonNull
  public final InfoBox cardFraudAlertConfirmationInfoBox;

  @NonNull
  public final TextView cardFraudAlertConfirmationCardNumber;

  @NonNull
  public final TextView cardFraudAlertConfirmationCardProduct;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView detailText;

  /**
   * Unlike rootView, this is a child found under R.id.R1 and passed in as itemLayout, so it is a
   * ConstraintLayout nested inside the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final InfoBox secondInfoBox;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ToasterLoadingProgressBar loader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton cardFraudAlertConfirmationCloseButton;

  /**
   * Parameters follow field order rather than bind's lookup order, so the long positional call in
   * bind must match this list exactly. Several neighbouring parameters share a type (TextView,
   * MaterialButton, InfoBox, MaterialCardView), and a swap among them would compile yet wire the
   * wrong view.
   */
  private CardFraudAlertConfirmationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardFraudAlertConfirmationCard, @NonNull MaterialButton cardFraudAlertConfirmationCardHolder,
      @NonNull MaterialCardView cardFraudAlertConfirmationButtonContainer, @NonNull InfoBox cardFraudAlertConfirmationInfoBox,
      @NonNull TextView cardFraudAlertConfirmationCardNumber, @NonNull TextView cardFraudAlertConfirmationCardProduct, @NonNull ImageView iconImage,
      @NonNull TextView messageText, @NonNull TextView detailText, @NonNull ConstraintLayout itemLayout,
      @NonNull ScrollView scrollView, @NonNull MaterialCardView secondCard,
      @NonNull InfoBox secondInfoBox, @NonNull ImageView statusImage,
      @NonNull ToasterLoadingProgressBar loader, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton cardFraudAlertConfirmationCloseButton) {
    this.rootView = rootView;
    this.cardFraudAlertConfirmationCard = cardFraudAlertConfirmationCard;
    this.cardFraudAlertConfirmationCardHolder = cardFraudAlertConfirmationCardHolder;
    this.cardFraudAlertConfirmationButtonContainer = cardFraudAlertConfirmationButtonContainer;
    this.cardFraudAlertConfirmationInfoBox = cardFraudAlertConfirmationInfoBox;
    this.cardFraudAlertConfirmationCardNumber = cardFraudAlertConfirmationCardNumber;
    this.cardFraudAlertConfirmationCardProduct = cardFraudAlertConfirmationCardProduct;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.detailText = detailText;
    // The itemLayout parameter is stored as contentLayout, and callers reach it only by that field
    // name.
    this.contentLayout = itemLayout;
    this.scrollView = scrollView;
    this.secondCard = secondCard;
    this.secondInfoBox = secondInfoBox;
    this.statusImage = statusImage;
    this.loader = loader;
    this.toolbar = toolbar;
    this.cardFraudAlertConfirmationCloseButton = cardFraudAlertConfirmationCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFraudAlertConfirmationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFraudAlertConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the root's layout params be generated
    // for that container. It also keeps the returned view as the layout root that bind needs,
    // whereas with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent. The one-argument inflate never reaches it because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFraudAlertConfirmationActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    // The ids are tried in the order written, R.id.Z first, then R.id.a0 and so on. When several
    // are missing, only the first in this sequence is reported, and restoring it may reveal the
    // next.
    missingId: {
      id = R.id.Z;
      MaterialCardView cardFraudAlertConfirmationButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertConfirmationButtonContainer == null) {
        break missingId;
      }

      id = R.id.a0;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.b0;
      TextView cardFraudAlertConfirmationCardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertConfirmationCardProduct == null) {
        break missingId;
      }

      id = R.id.c0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.d0;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.f0;
      MaterialButton cardFraudAlertConfirmationCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertConfirmationCardHolder == null) {
        break missingId;
      }

      id = R.id.g0;
      InfoBox cardFraudAlertConfirmationInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertConfirmationInfoBox == null) {
        break missingId;
      }

      id = R.id.h0;
      InfoBox secondInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoBox == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.j0;
      // Here R.id.j0 is requested as a ScrollView, while another binding requests the same id as a
      // NestedScrollView. Each lookup is resolved only within its own root, but a view of any
      // other class under this id would throw ClassCastException at this assignment.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.k0;
      TextView cardFraudAlertConfirmationCard = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertConfirmationCard == null) {
        break missingId;
      }

      id = R.id.D0;
      TextView cardFraudAlertConfirmationCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertConfirmationCardNumber == null) {
        break missingId;
      }

      id = R.id.R1;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.k4;
      ToasterLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.K6;
      // R.id.K6 is also the toolbar id in two other bindings. Lookups stay within one root, so the
      // shared id does not clash.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cardFraudAlertConfirmationCloseButton;
      MaterialButton cardFraudAlertConfirmationCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cardFraudAlertConfirmationCloseButton == null) {
        break missingId;
      }

      // Arguments are reordered from lookup order into the constructor's field order. The root is
      // cast only here, so a root that is not a ConstraintLayout surfaces as ClassCastException
      // only after all seventeen children were found.
      return new CardFraudAlertConfirmationActivityBinding((ConstraintLayout) rootView, cardFraudAlertConfirmationCard,
          cardFraudAlertConfirmationCardHolder, cardFraudAlertConfirmationButtonContainer, cardFraudAlertConfirmationInfoBox, cardFraudAlertConfirmationCardNumber, cardFraudAlertConfirmationCardProduct, iconImage, messageText,
          detailText, itemLayout, scrollView, secondCard, secondInfoBox, statusImage, loader,
          toolbar, cardFraudAlertConfirmationCloseButton);
    }
    // This is reached only through a break, with id left at the first missing view.
    // getResourceName turns that id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
