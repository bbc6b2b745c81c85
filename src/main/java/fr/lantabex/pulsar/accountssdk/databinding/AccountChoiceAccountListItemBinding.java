/*
 * Holds typed references to the four child views of a list item whose root is a ConstraintLayout.
 * bind looks each child up by id under the given root and stops at the first one it cannot find,
 * throwing an error that names it. Otherwise it wraps them all in one binding whose getRoot
 * returns the root view.
 */
package fr.lantabex.pulsar.accountssdk.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accountssdk.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class AccountChoiceAccountListItemBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which the ViewBinding interface
   * declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscreetTextView balance;

  @NonNull
  public final CheckBox selectionCheckBox;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private AccountChoiceAccountListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreetTextView balance, @NonNull CheckBox selectionCheckBox,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.balance = balance;
    this.selectionCheckBox = selectionCheckBox;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountChoiceAccountListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id is set before each one, so after a break it holds the id
    // that failed. If both the balance and title views were absent, the error names the balance id
    // because that one is checked first.
    missingId: {
      id = R.id.d;
      DiscreetTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.h;
      CheckBox selectionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheckBox == null) {
        break missingId;
      }

      id = R.id.k;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.q;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout. A root of another type fails here
      // with ClassCastException even when every child was found.
      return new AccountChoiceAccountListItemBinding((ConstraintLayout) rootView, balance,
          selectionCheckBox, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
