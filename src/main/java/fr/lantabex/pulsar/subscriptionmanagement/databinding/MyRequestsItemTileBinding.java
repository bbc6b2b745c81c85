/*
 * Binds a request tile whose root is a MaterialCardView and exposes its title, subtitle, amount,
 * date, status and info texts and a details LinearLayout. bind finds the children by id one after
 * another. It stops at the first absent one with a NullPointerException that names it; otherwise
 * it builds a holder with final fields. contentCard is not a separate child but the root card
 * itself.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.subscriptionmanagement.R;

public final class MyRequestsItemTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Refers to the same MaterialCardView as rootView, because bind assigns the one cast root to
   * both.
   */
  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  private MyRequestsItemTileBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView amountText, @NonNull MaterialCardView contentCard,
      @NonNull TextView dateText, @NonNull LinearLayout detailsLayout,
      @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.contentCard = contentCard;
    this.dateText = dateText;
    this.detailsLayout = detailsLayout;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsItemTileBinding bind(@NonNull View rootView) {
    // Carries the id last attempted out of the labelled block, for use in the error message.
    int id;
    missingId: {
      // Lookups run W, X, d0, e0, f0, g0, p0. For example, with all present except f0, id equals
      // R.id.f0 at the break and g0 and p0 are never searched.
      id = R.id.W;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.X;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.d0;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.g0;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a MaterialCardView throws
      // ClassCastException here, but only after W through g0 are found and before p0 is checked.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = R.id.p0;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new MyRequestsItemTileBinding((MaterialCardView) rootView, amountText, contentCard,
          dateText, detailsLayout, statusText, subtitleText, titleText, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
