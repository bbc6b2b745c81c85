/*
 * Binds a layout whose root is a MaterialCardView holding two ImageViews and a TextView, found by
 * R.id.U, R.id.k0 and R.id.I0. With no inflate method, the caller inflates the layout and passes
 * its root to bind. The first id in that order with no view makes bind throw a
 * NullPointerException naming that id's resource.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.coach.R;

public final class CoachMainMenuListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView listItemIcon;

  /**
   * A second image, found by its own id R.id.k0 and separate from listItemIcon. Both must be
   * present for bind to succeed.
   */
  @NonNull
  public final ImageView newItemIcon;

  @NonNull
  public final TextView listItemLabel;

  private CoachMainMenuListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView listItemIcon, @NonNull ImageView newItemIcon,
      @NonNull TextView listItemLabel) {
    this.rootView = rootView;
    this.listItemIcon = listItemIcon;
    this.newItemIcon = newItemIcon;
    this.listItemLabel = listItemLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachMainMenuListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.U;
      ImageView listItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemIcon == null) {
        break missingId;
      }

      id = R.id.k0;
      ImageView newItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (newItemIcon == null) {
        break missingId;
      }

      id = R.id.I0;
      TextView listItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (listItemLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new CoachMainMenuListItemBinding((MaterialCardView) rootView, listItemIcon, newItemIcon,
          listItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
