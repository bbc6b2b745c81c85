/*
 * Binds a layout rooted in a ConstraintLayout with a label, a SafeSwitch and a description text.
 * bind casts the root, then finds the three children by id in order; the first one missing ends
 * the lookup with a NullPointerException naming its resource. The root is kept both as the private
 * root for getRoot and as contentLayout.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

public final class CardManageMenuActionRemotePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: the same ConstraintLayout as the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final SafeSwitch toggleSwitch;

  private CardManageMenuActionRemotePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull TextView labelText, @NonNull SafeSwitch toggleSwitch) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageMenuActionRemotePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root of another class throws ClassCastException before
      // any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.Z0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.a1;
      // The generic lookup casts to SafeSwitch, so a view of a different class under R.id.a1
      // throws ClassCastException rather than being reported as missing.
      SafeSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.b1;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new CardManageMenuActionRemotePaymentBinding((ConstraintLayout) rootView, contentLayout,
          descriptionText, labelText, toggleSwitch);
    }
    // Resolves the failed id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
