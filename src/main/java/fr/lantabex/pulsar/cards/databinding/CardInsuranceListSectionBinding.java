/*
 * Binds a section header row of two TextViews and a divider under a ConstraintLayout root. bind,
 * the only factory, finds each child by id in order and returns an instance or throws, naming the
 * first missing id.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;

public final class CardInsuranceListSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indice;

  /**
   * Typed as a plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView actionText;

  private CardInsuranceListSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView indice, @NonNull View divider, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.indice = indice;
    this.divider = divider;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInsuranceListSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is indice, divider, actionText; for example, with only actionText absent, id
    // ends as R.id.C6 and the exception names it.
    missingId: {
      id = R.id.N3;
      TextView indice = ViewBindings.findChildViewById(rootView, id);
      if (indice == null) {
        break missingId;
      }

      id = R.id.i4;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after the three lookups, so a missing child is
      // reported before a wrong root type.
      return new CardInsuranceListSectionBinding((ConstraintLayout) rootView, indice, divider,
          actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
