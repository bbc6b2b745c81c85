/*
 * Binds a layout rooted in a RelativeLayout to its one required RecyclerView child, found by id in
 * bind; the binding is built only when that child exists.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;

public final class CardManageMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView menuEntries;

  private CardManageMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView menuEntries) {
    this.rootView = rootView;
    this.menuEntries = menuEntries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to RelativeLayout only after the RecyclerView was found, so a missing list is
   * reported first.
   */
  @NonNull
  public static CardManageMenuFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block when the required child view is missing.
    int id;
    missingId: {
      id = R.id.r4;
      RecyclerView menuEntries = ViewBindings.findChildViewById(rootView, id);
      if (menuEntries == null) {
        break missingId;
      }

      return new CardManageMenuFragmentBinding((RelativeLayout) rootView, menuEntries);
    }
    // Names the missing child by resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
