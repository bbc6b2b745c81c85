/*
 * Binds the transaction_detail_row_content layout: a ConstraintLayout root with an icon, a title
 * and a DiscreetTextView amount. It reuses the chevron_title and chevron_amount ids of the amount
 * row and adds chevron_icon. Each lookup is confined to its own root, so the shared ids do not mix
 * rows. inflate inflates, attaches when asked and calls bind, which throws a NullPointerException
 * naming the first missing id.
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
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class TransactionDetailRowContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView chevronTitle;

  @NonNull
  public final DiscreetTextView amount;

  private TransactionDetailRowContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronIcon, @NonNull TextView chevronTitle,
      @NonNull DiscreetTextView amount) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.chevronTitle = chevronTitle;
    this.amount = amount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailRowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the row view for bind. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.transaction_detail_row_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailRowContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // The order is chevron_icon, chevron_title, chevron_amount. If the icon and the amount are
      // both missing, the message names chevron_icon and the title is still never searched.
      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.chevron_title;
      TextView chevronTitle = ViewBindings.findChildViewById(rootView, id);
      if (chevronTitle == null) {
        break missingId;
      }

      id = R.id.chevron_amount;
      // The amount field holds the view with id chevron_amount, typed as DiscreetTextView, so a
      // view of another class there fails with ClassCastException.
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The root is cast only after all three children resolve.
      return new TransactionDetailRowContentBinding((ConstraintLayout) rootView, chevronIcon,
          chevronTitle, amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
