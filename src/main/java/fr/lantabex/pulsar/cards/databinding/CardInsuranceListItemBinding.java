/*
 * Binds one list row layout made of two TextViews and two ImageViews under a ConstraintLayout
 * root. Only bind is offered, so the caller inflates the row itself and passes its root in; bind
 * finds each child by id and either returns a populated instance or throws.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;

public final class CardInsuranceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView trailingIcon;

  private CardInsuranceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detail, @NonNull ImageView icon, @NonNull TextView subtitleText,
      @NonNull ImageView trailingIcon) {
    this.rootView = rootView;
    this.detail = detail;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInsuranceListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the failure path can name it; for example, a missing R.id.e4
    // means detail and icon were found and trailingIcon was never searched.
    missingId: {
      id = R.id.g2;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.z3;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.e4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.R4;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the root cast here throws
      // ClassCastException if the row root is not a ConstraintLayout.
      return new CardInsuranceListItemBinding((ConstraintLayout) rootView, detail, icon,
          subtitleText, trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
