/*
 * Binds a card tile whose root is a MaterialCardView to its content layout, icon, title and
 * subtitle views. bind checks four children by id and throws a NullPointerException naming the
 * first missing one. The root itself is then exposed both through getRoot and as the cardView
 * field.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationCardTileItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, so changes made through cardView show on getRoot() too.
   */
  public final MaterialCardView cardView;

  /**
   * Filled from card_tile_content_layout, checked first in bind.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView icon;

  public final TextView subtitleView;

  public final TextView titleView;

  private AggregationCardTileItemBinding(MaterialCardView rootView,
      MaterialCardView cardView, ConstraintLayout contentLayout,
      ImageView icon, TextView subtitleView, TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static AggregationCardTileItemBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.card_tile_content_layout;
      // The lookups run content layout, icon, subtitle, then title. For example, with both the
      // icon and title missing, card_tile_icon is reported.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card_tile_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_tile_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.card_tile_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The card is the root view itself.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // cardView and the first argument are two casts of one view, so both constructor fields hold
      // the same card.
      return new AggregationCardTileItemBinding((MaterialCardView) rootView, cardView, contentLayout, icon, subtitleView, titleView);
    }
    // Only reached through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
