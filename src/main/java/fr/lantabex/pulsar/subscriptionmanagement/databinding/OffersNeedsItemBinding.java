/*
 * Binds a needs card whose MaterialCardView root doubles as card and holds a ShapeableImageView
 * icon, a title and a description. bind casts the root first and then finds L, O and L0 in that
 * order. It returns the holder or throws a NullPointerException for the first id not found.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import fr.lantabex.pulsar.subscriptionmanagement.R;

public final class OffersNeedsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView iconView;

  /**
   * Resolved by L0, the same id the other layouts here use for a message text.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private OffersNeedsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ShapeableImageView iconView,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.iconView = iconView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersNeedsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a wrong root type fails with ClassCastException even when
      // every child is present.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.L;
      ShapeableImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The title comes from O, not from the i or T ids other titles use. For example, with L
      // found and O absent, the error names O and L0 is never searched.
      id = R.id.O;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new OffersNeedsItemBinding((MaterialCardView) rootView, card, iconView,
          descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
