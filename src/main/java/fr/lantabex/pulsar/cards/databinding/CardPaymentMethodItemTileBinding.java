/*
 * Binds a payment-method tile whose root is a MaterialCardView holding title, status, value and
 * badge TextViews plus an icon ImageView. inflate builds the layout, optionally adds it to a
 * parent, and hands the root to bind, which resolves five children in order and stores the root a
 * second time as contentCard. The first missing child aborts the search with a
 * NullPointerException naming its ID.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardPaymentMethodItemTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cardStatus;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView badgeText;

  private CardPaymentMethodItemTileBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleText, @NonNull TextView cardStatus,
      @NonNull MaterialCardView contentCard, @NonNull TextView valueText,
      @NonNull ImageView iconImage, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardStatus = cardStatus;
    this.contentCard = contentCard;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the tile is returned detached.
   */
  @NonNull
  public static CardPaymentMethodItemTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentMethodItemTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the tile's root rather than the parent; with
    // attachToParent true a null parent makes the following addView throw.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentMethodItemTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Y0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.k1;
      TextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      // contentCard is the root itself, not a looked-up child; a root of another type fails here
      // with ClassCastException.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = R.id.f4;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.o4;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.z4;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      return new CardPaymentMethodItemTileBinding((MaterialCardView) rootView, titleText,
          cardStatus, contentCard, valueText, iconImage, badgeText);
    }
    // Only a break leads here; getResourceName converts the saved ID into the name shown in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
