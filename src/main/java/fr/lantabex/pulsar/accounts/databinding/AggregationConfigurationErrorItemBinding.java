/*
 * Binds a MaterialCardView whose children are an ImageView and two TextViews, stored as icon,
 * titleText and messageText. bind resolves the three ids one after another, then either returns a
 * populated binding or throws, naming the resource of the missing child.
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

public final class AggregationConfigurationErrorItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private AggregationConfigurationErrorItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationConfigurationErrorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The icon is checked before the two texts, so when several children are missing, only the
    // icon's id appears in the message.
    missingId: {
      id = R.id.K0;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.F1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.H1;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, and getRoot returns that same type, so callers get
      // the card view without casting it themselves.
      return new AggregationConfigurationErrorItemBinding((MaterialCardView) rootView, icon,
          titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
