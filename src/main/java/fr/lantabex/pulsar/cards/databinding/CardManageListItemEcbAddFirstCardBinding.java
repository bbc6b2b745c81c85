/*
 * Binds a layout rooted in a LinearLayout that has one required MaterialButton child, found by id
 * in bind; if it is absent, bind throws a NullPointerException carrying that id's resource name.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.cards.R;

public final class CardManageListItemEcbAddFirstCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  private CardManageListItemEcbAddFirstCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addButton) {
    this.rootView = rootView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, the labeled block has only one exit, the break taken when the button is
   * missing.
   */
  @NonNull
  public static CardManageListItemEcbAddFirstCardBinding bind(@NonNull View rootView) {
    // Leaves the block when the required child view is missing.
    int id;
    missingId: {
      id = R.id.Q2;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The root cast happens only after the button was found, so a missing button is reported
      // ahead of a root of the wrong class.
      return new CardManageListItemEcbAddFirstCardBinding((LinearLayout) rootView, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
