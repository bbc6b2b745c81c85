/*
 * Binds a bank row whose root is a MaterialCardView to its icon, title and container views. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find;
 * the private constructor only stores the views.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankListItemBankBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView titleView;

  private AggregationBankListItemBankBinding(MaterialCardView rootView,
      LinearLayout container, ImageView icon, TextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.titleView = titleView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static AggregationBankListItemBankBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order is icon, title, then container, so if several are missing the icon id is the one
    // reported.
    missingId: {
      id = R.id.bank_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.bank_item_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.bank_item_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast only once every lookup has succeeded, so a root of the wrong type with
      // all children present fails here with ClassCastException.
      return new AggregationBankListItemBankBinding((MaterialCardView) rootView, container, icon,
          titleView);
    }
    // The resource name comes from the id of the failed lookup, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
