/*
 * Binds the transaction_detail_row_action layout: a ConstraintLayout root with a title TextView
 * and a thunderbolt ImageView. This class declares only the three-argument inflate, so callers
 * always supply a parent and an attach flag. It inflates without attaching, adds the root to
 * parent when asked, then bind resolves the two children or throws a NullPointerException naming
 * the missing one.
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

public final class TransactionDetailRowActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chevronTitle;

  @NonNull
  public final ImageView thunderbolt;

  private TransactionDetailRowActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chevronTitle, @NonNull ImageView thunderbolt) {
    this.rootView = rootView;
    this.chevronTitle = chevronTitle;
    this.thunderbolt = thunderbolt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailRowActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.transaction_detail_row_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailRowActionBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // chevronTitle reads action_chevron_title, not the chevron_title id that the amount and
      // content rows use. If it is missing, thunderbolt is never searched and the message names
      // action_chevron_title.
      id = R.id.action_chevron_title;
      TextView chevronTitle = ViewBindings.findChildViewById(rootView, id);
      if (chevronTitle == null) {
        break missingId;
      }

      id = R.id.thunderbolt;
      ImageView thunderbolt = ViewBindings.findChildViewById(rootView, id);
      if (thunderbolt == null) {
        break missingId;
      }

      // The ConstraintLayout cast follows both lookups, so a root of another type throws
      // ClassCastException only once both children exist.
      return new TransactionDetailRowActionBinding((ConstraintLayout) rootView, chevronTitle,
          thunderbolt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
