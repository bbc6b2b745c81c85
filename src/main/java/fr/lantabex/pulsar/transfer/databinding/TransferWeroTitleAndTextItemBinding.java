/*
 * Binds two required TextViews, at R.id.I0 and R.id.F3, under a LinearLayout root supplied by the
 * caller. bind checks them in that order and throws a NullPointerException naming the first ID not
 * found; otherwise it returns an object holding both.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;

public final class TransferWeroTitleAndTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  private TransferWeroTitleAndTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroTitleAndTextItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.I0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.F3;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new TransferWeroTitleAndTextItemBinding((LinearLayout) rootView, titleText, bodyText);
    }
    // Reached only through a break, with id holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
