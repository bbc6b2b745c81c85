/*
 * Binds a tab strip layout of a selector view and three action TextViews under a ConstraintLayout
 * root. It has only bind, and CardManageFragmentBinding calls it on the view it finds for R.id.R0,
 * so a failure here surfaces while that screen is being bound.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;

public final class CardManageCardHolderTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root rather than finding this by id.
   */
  @NonNull
  public final ConstraintLayout cardHolderTab;

  @NonNull
  public final View cardHolderSelector;

  @NonNull
  public final TextView ownedCardAction;

  @NonNull
  public final TextView thirdPartyCardAction;

  @NonNull
  public final TextView eCardAction;

  private CardManageCardHolderTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardHolderTab, @NonNull View cardHolderSelector, @NonNull TextView ownedCardAction,
      @NonNull TextView thirdPartyCardAction, @NonNull TextView eCardAction) {
    this.rootView = rootView;
    this.cardHolderTab = cardHolderTab;
    this.cardHolderSelector = cardHolderSelector;
    this.ownedCardAction = ownedCardAction;
    this.thirdPartyCardAction = thirdPartyCardAction;
    this.eCardAction = eCardAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageCardHolderTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when all children are present.
      ConstraintLayout cardHolderTab = (ConstraintLayout) rootView;

      // Lookups run selector, owned, third-party, then e-card; the first null stops the rest and
      // leaves id set for the error message.
      id = R.id.H0;
      View cardHolderSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderSelector == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView ownedCardAction = ViewBindings.findChildViewById(rootView, id);
      if (ownedCardAction == null) {
        break missingId;
      }

      id = R.id.F4;
      TextView thirdPartyCardAction = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyCardAction == null) {
        break missingId;
      }

      id = R.id.f6;
      TextView eCardAction = ViewBindings.findChildViewById(rootView, id);
      if (eCardAction == null) {
        break missingId;
      }

      return new CardManageCardHolderTabBinding((ConstraintLayout) rootView, cardHolderTab, cardHolderSelector,
          ownedCardAction, thirdPartyCardAction, eCardAction);
    }
    // Example: every view is found except the one with R.id.f6, so id is R.id.f6 and the
    // NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
