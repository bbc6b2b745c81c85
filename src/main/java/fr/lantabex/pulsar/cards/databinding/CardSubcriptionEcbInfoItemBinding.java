package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;

/**
 * Binds a LinearLayout-rooted item with four bound children. It is built only through bind, from a
 * view the caller has already inflated.
 */
public final class CardSubcriptionEcbInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private CardSubcriptionEcbInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerText, @NonNull InfoBox infoBox, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.infoBox = infoBox;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSubcriptionEcbInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in order, and the first absent view ends the search with id still set to it.
    missingId: {
      id = R.id.Z1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.O3;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.F5;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed. A non-LinearLayout root then fails
      // with ClassCastException instead of the missing-view error.
      return new CardSubcriptionEcbInfoItemBinding((LinearLayout) rootView, footerText, infoBox,
          titleText, valueText);
    }
    // The message names the entry for the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
