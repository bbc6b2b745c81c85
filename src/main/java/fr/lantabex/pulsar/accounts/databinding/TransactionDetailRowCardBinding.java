/*
 * Binds the transaction_detail_row_card layout: a ConstraintLayout root with a logo ImageView and
 * its label TextView. inflate inflates against parent without attaching and adds the root only
 * when attachToParent is true. It then passes the root to bind, which resolves card_logo and then
 * card_logo_label, throwing a NullPointerException that names the first id not found.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class TransactionDetailRowCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardLogoLabel;

  private TransactionDetailRowCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardLogo, @NonNull TextView cardLogoLabel) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.cardLogoLabel = cardLogoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailRowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. A true attachToParent requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.transaction_detail_row_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailRowCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // Checked first, so a row lacking both views reports card_logo.
      id = R.id.card_logo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.card_logo_label;
      TextView cardLogoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLogoLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once both lookups have returned non-null views.
      return new TransactionDetailRowCardBinding((ConstraintLayout) rootView, cardLogo,
          cardLogoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
