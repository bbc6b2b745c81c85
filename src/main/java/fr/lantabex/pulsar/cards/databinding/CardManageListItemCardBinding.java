/*
 * Binds a list item layout whose root is a MaterialCardView, resolving eight required children by
 * id in bind and handing them, with the root, to the private constructor. The root is stored both
 * as the private root returned by getRoot and as the public cardView field. A missing child stops
 * bind with a NullPointerException naming that child's resource.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardManageListItemCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardStatus;

  /**
   * Same object as the root; bind assigns it by casting rootView, not by a lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView cardStatusCount;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Only bind calls this, and only once every lookup has found its view.
   */
  private CardManageListItemCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cardStatus, @NonNull MaterialCardView cardView, @NonNull TextView cardStatusCount,
      @NonNull LinearLayout detailsLayout, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull TextView dateText, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.cardStatus = cardStatus;
    this.cardView = cardView;
    this.cardStatusCount = cardStatusCount;
    this.detailsLayout = detailsLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * No inflate method is offered here, so callers inflate the layout themselves and pass its root
   * to this method.
   */
  @NonNull
  public static CardManageListItemCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id stays outside the block so a break leaves it holding the failed lookup's id.
    missingId: {
      // Checked from R.id.m1 through R.id.t1 in order; if R.id.p1 and R.id.s1 are both missing,
      // the exception names only R.id.p1.
      id = R.id.m1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.o1;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.p1;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.q1;
      TextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.r1;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.s1;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView cardStatusCount = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusCount == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root of the
      // wrong class raises ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new CardManageListItemCardBinding((MaterialCardView) rootView, cardStatus, cardView,
          cardStatusCount, detailsLayout, iconImage, labelText, dateText, titleText, valueText);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
