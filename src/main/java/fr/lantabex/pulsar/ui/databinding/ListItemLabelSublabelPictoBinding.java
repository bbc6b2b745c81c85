/*
 * Binds a card row whose root is a MaterialCardView holding two TextViews and an ImageView. card
 * is the root itself, not a child, and this class offers only bind, with no inflate method.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.ui.R;

public final class ListItemLabelSublabelPictoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView sublabel;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView picto;

  private ListItemLabelSublabelPictoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView sublabel, @NonNull TextView label,
      @NonNull ImageView picto) {
    this.rootView = rootView;
    this.card = card;
    this.sublabel = sublabel;
    this.label = label;
    this.picto = picto;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Requires sublabel, label and picto by id, in that order. The first one not found ends binding
   * with a NullPointerException naming it.
   */
  @NonNull
  public static ListItemLabelSublabelPictoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException even when children are missing.
      MaterialCardView card = (MaterialCardView) rootView;
      id = R.id.k;
      TextView sublabel = ViewBindings.findChildViewById(rootView, id);
      if (sublabel == null) {
        break missingId;
      }

      id = R.id.v;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.L;
      ImageView picto = ViewBindings.findChildViewById(rootView, id);
      if (picto == null) {
        break missingId;
      }

      // card and the root argument refer to the same view, which is cast again for the rootView
      // field.
      return new ListItemLabelSublabelPictoBinding((MaterialCardView) rootView, card, sublabel, label, picto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
