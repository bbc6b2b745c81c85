/*
 * Binds a list item layout: a FrameLayout root with a card, a ShimmeringFrameLayout and three
 * plain Views. bind resolves five ids in order and either returns all five as fields or throws
 * with the name of the first id not found.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class AugmentedQuickBalanceLoadingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view type with this id is accepted.
   */
  @NonNull
  public final View firstLine;

  /**
   * Read from id second_line, also typed only as View.
   */
  @NonNull
  public final View infoBody;

  /**
   * Read from id card, the same id name the account, card and message item bindings use for their
   * cards.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShimmeringFrameLayout shimmer;

  @NonNull
  public final View underlineInfo;

  private AugmentedQuickBalanceLoadingItemBinding(@NonNull FrameLayout rootView,
      @NonNull View firstLine, @NonNull View infoBody, @NonNull MaterialCardView cardView,
      @NonNull ShimmeringFrameLayout shimmer, @NonNull View underlineInfo) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.infoBody = infoBody;
    this.cardView = cardView;
    this.shimmer = shimmer;
    this.underlineInfo = underlineInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AugmentedQuickBalanceLoadingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.first_line;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.second_line;
      View infoBody = ViewBindings.findChildViewById(rootView, id);
      if (infoBody == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmeringFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.underline_info;
      View underlineInfo = ViewBindings.findChildViewById(rootView, id);
      if (underlineInfo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a different root type throws ClassCastException.
      return new AugmentedQuickBalanceLoadingItemBinding((FrameLayout) rootView, firstLine, infoBody,
          cardView, shimmer, underlineInfo);
    }
    // Example: if only underline_info is absent, the four earlier lookups pass and the message
    // ends in id/underline_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
