/*
 * Binds an account row with a ConstraintLayout root to its icon, title, subtitle and amount views.
 * bind looks each one up by id and throws a NullPointerException naming the first id that is
 * absent. Otherwise it casts the root and passes the four views to the private constructor, which
 * only stores them.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class AggregationConfigurationAccountItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView amountView;

  public final ImageView icon;

  public final TextView subtitleView;

  /**
   * Typed as DiscreetTextView, not plain TextView, so any view with the account_item_title id must
   * be that class or a subclass.
   */
  public final DiscreetTextView titleView;

  private AggregationConfigurationAccountItemBinding(ConstraintLayout rootView,
      TextView amountView, ImageView icon, TextView subtitleView,
      DiscreetTextView titleView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.icon = icon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AggregationConfigurationAccountItemBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The lookup order (title, icon, amount, subtitle) differs from the constructor's parameter
      // order, so the reported id follows this order. For example, a missing icon and subtitle
      // report account_item_icon.
      id = R.id.account_item_title;
      DiscreetTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.account_item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.account_item_amount;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.account_item_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // amountView and subtitleView are both TextView, so swapping them in this call would still
      // compile.
      return new AggregationConfigurationAccountItemBinding((ConstraintLayout) rootView, amountView,
          icon, subtitleView, titleView);
    }
    // id still holds the lookup that failed when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
