/*
 * Binds a layout rooted in a ConstraintLayout to its one required InfoBox child, found by id in
 * bind; when that child is absent, bind throws a NullPointerException naming its resource instead
 * of returning a binding.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class CardManageMenuSectionDigitalCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBox infoBox;

  private CardManageMenuSectionDigitalCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull InfoBox infoBox) {
    this.rootView = rootView;
    this.infoBox = infoBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageMenuSectionDigitalCardBinding bind(@NonNull View rootView) {
    // Leaves the block when the required child view is missing.
    int id;
    missingId: {
      // The root is cast only after this lookup succeeds, so a missing InfoBox is reported even
      // when the root is of another class.
      id = R.id.v2;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      return new CardManageMenuSectionDigitalCardBinding((ConstraintLayout) rootView, infoBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
