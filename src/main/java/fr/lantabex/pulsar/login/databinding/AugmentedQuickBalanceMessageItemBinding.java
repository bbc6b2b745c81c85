package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;

/**
 * Binding for a quick balance quickBalanceMessage item. Both the cardView and the quickBalanceMessage text are required.
 */
public final class AugmentedQuickBalanceMessageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView quickBalanceMessage;

  private AugmentedQuickBalanceMessageItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView quickBalanceMessage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.quickBalanceMessage = quickBalanceMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AugmentedQuickBalanceMessageItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // cardView is checked before quickBalanceMessage, so when both are absent the error names cardView.
      id = R.id.card;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView quickBalanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new AugmentedQuickBalanceMessageItemBinding((FrameLayout) rootView, cardView, quickBalanceMessage);
    }
    // id holds whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
