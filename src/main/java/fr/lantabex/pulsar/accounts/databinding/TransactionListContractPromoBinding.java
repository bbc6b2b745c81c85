/*
 * Binds an inflated layout whose root is a MaterialCardView to its text and image children, all
 * required. bind finds each child by id under the root and throws a NullPointerException naming
 * the first id that is absent. When all are found, it passes them with the root to the private
 * constructor. The fields are final, so the references stay fixed for the binding's life.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;

public final class TransactionListContractPromoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView actionText;

  /**
   * Private, so instances exist only through bind, which calls it only after all four lookups
   * returned non-null views.
   */
  private TransactionListContractPromoBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconView,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionListContractPromoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, skipping
    // the return below.
    missingId: {
      id = R.id.p1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same id constant names titleText in TransactionDetailsFragmentBinding; R.id values are
      // shared across layouts.
      id = R.id.D2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.n3;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.S4;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after every lookup succeeds; a root of another
      // type fails here with ClassCastException.
      return new TransactionListContractPromoBinding((MaterialCardView) rootView, titleText,
          subtitleText, iconView, actionText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
