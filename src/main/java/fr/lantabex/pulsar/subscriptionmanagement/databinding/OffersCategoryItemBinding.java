/*
 * Binds an offer category tile: a MaterialCardView root, also exposed as card, containing one
 * title TextView found by id k. bind casts the root first and then performs that single lookup.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.subscriptionmanagement.R;

public final class OffersCategoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView titleText;

  private OffersCategoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a wrong root type throws ClassCastException
      // before the missing-view path can run.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.k;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      // Only k can be reported as missing, since it is the single lookup.
      if (titleText == null) {
        break missingId;
      }

      return new OffersCategoryItemBinding((MaterialCardView) rootView, card, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
