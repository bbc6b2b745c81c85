/*
 * Binds an item layout with a LinearLayout root that holds a title and a value text view.
 * RibIbanActivityBinding applies it to four separate subtrees, so every instance searches only
 * under the root it is given.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class RibIbanElementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private RibIbanElementItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the title and then the value text under rootView, stopping at the first one that is
   * absent.
   */
  @NonNull
  public static RibIbanElementItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.D2 and R.id.p5 are also used by RibIbanRowItemBinding; the search stays under
      // rootView, so each subtree resolves its own pair.
      id = R.id.D2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.p5;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new RibIbanElementItemBinding((LinearLayout) rootView, titleText, valueText);
    }
    // The exception escapes to whichever caller invoked bind, including the activity binding's
    // bind, and names this item's missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
