/*
 * Binds a card layout whose root is a MaterialCardView: bind casts the root, finds five required
 * children by id in a fixed order, and passes them to the private constructor. Any missing child
 * makes bind throw a NullPointerException named after the first absent id. The root is held twice,
 * as the private root for getRoot and as the public cardView field.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardManageMenuAccountTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root, filled by a cast in bind.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView accountTile;

  private CardManageMenuAccountTileBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull TextView accountTile) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.accountTile = accountTile;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageMenuAccountTileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Cast first, so a root of another class fails with ClassCastException before any child is
      // checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The order of checks decides which id is reported: with R.id.z4 and R.id.accountTile both
      // absent, the message names R.id.z4.
      id = R.id.f4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.n4;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.z4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.G4;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // This id is looked up like the others and is required too; a missing view under it throws
      // as well.
      id = R.id.accountTile;
      TextView accountTile = ViewBindings.findChildViewById(rootView, id);
      if (accountTile == null) {
        break missingId;
      }

      return new CardManageMenuAccountTileBinding((MaterialCardView) rootView, cardView, iconImage,
          subtitleText, titleText, valueText, accountTile);
    }
    // Resolves the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
