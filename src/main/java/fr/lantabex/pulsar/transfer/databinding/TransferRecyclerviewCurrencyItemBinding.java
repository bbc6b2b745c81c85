/*
 * Binds an inflated currency row in which a code text, an icon inside a card and a name text sit
 * under a ConstraintLayout root. The bind method looks up the children one after another and fills
 * the private constructor, or it throws naming the first missing ID.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;

public final class TransferRecyclerviewCurrencyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currencyCodeText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView currencyIcon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final TextView currencyNameText;

  private TransferRecyclerviewCurrencyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currencyCodeText, @NonNull ConstraintLayout container,
      @NonNull ImageView currencyIcon, @NonNull MaterialCardView iconCard,
      @NonNull TextView currencyNameText) {
    this.rootView = rootView;
    this.currencyCodeText = currencyCodeText;
    this.container = container;
    this.currencyIcon = currencyIcon;
    this.iconCard = iconCard;
    this.currencyNameText = currencyNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecyclerviewCurrencyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The code text is searched first, so if it is missing the method reports that ID even when
      // the root is of the wrong type, because the cast below is never reached.
      id = R.id.n0;
      TextView currencyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (currencyCodeText == null) {
        break missingId;
      }

      // The cast runs only after the code text is found, and a non-ConstraintLayout root then
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.u1;
      ImageView currencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (currencyIcon == null) {
        break missingId;
      }

      // The icon and its card are found independently by their own IDs, and both are required.
      id = R.id.x1;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.N1;
      TextView currencyNameText = ViewBindings.findChildViewById(rootView, id);
      if (currencyNameText == null) {
        break missingId;
      }

      // Once the name text is found, every local is non-null, and the same root object fills both
      // rootView and container.
      return new TransferRecyclerviewCurrencyItemBinding((ConstraintLayout) rootView,
          currencyCodeText, container, currencyIcon, iconCard, currencyNameText);
    }
    // Only a break from one of the four checks above leads here, with id naming the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
