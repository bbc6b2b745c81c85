/*
 * Binds a tile layout whose root is a MaterialCardView to typed fields for three text views and an
 * inner LinearLayout. bind looks up tile_first_text, secondary_text, tile_third_text and
 * tile_layout in that order. It throws NullPointerException naming the first one missing. No
 * inflate method exists, so callers bind a view they have already inflated.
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

public final class MyRequestsBroomWagonTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Parameter order differs from the field order: the three text views come before linearLayout
   * and cardView, and bind passes them that way.
   */
  private MyRequestsBroomWagonTileBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull LinearLayout linearLayout,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.linearLayout = linearLayout;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsBroomWagonTileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // On a break, id still holds the id just tried; for example, if tile_third_text is absent the
    // message names it and tile_layout is never searched.
    missingId: {
      id = R.id.tile_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.tile_third_text;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.tile_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // cardView is the root itself, not a looked-up child, so cardView and getRoot() are one
      // object; the cast throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new MyRequestsBroomWagonTileBinding((MaterialCardView) rootView, firstTextView,
          secondTextView, thirdTextView, linearLayout, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
