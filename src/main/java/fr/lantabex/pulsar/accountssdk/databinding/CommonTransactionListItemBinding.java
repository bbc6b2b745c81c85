/*
 * Collects the seven child views of a list row under a ConstraintLayout root: an amount, three
 * icons and three texts. bind resolves them one by one by id beneath the supplied view. It throws
 * a NullPointerException carrying the resource name of the first id it cannot find. When all are
 * present it returns a binding whose public fields point at those views and whose getRoot gives
 * back the root.
 */
package fr.lantabex.pulsar.accountssdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accountssdk.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class CommonTransactionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscreetTextView amount;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView trailingIcon;

  /**
   * The parameter order differs from the field declaration order. Arguments are matched by
   * position in bind's constructor call, so reordering one side means reordering the other.
   */
  private CommonTransactionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreetTextView amount, @NonNull ImageView leadingIcon, @NonNull TextView caption,
      @NonNull ImageView statusIcon, @NonNull ImageView trailingIcon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.amount = amount;
    this.leadingIcon = leadingIcon;
    this.caption = caption;
    this.statusIcon = statusIcon;
    this.trailingIcon = trailingIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTransactionListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven lookups run in a fixed order, with id updated before each. On a miss, control jumps
    // past the return to the error path with id still holding that view's id. So a row missing
    // only its trailing icon reports the fifth id checked.
    missingId: {
      id = R.id.d;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.j;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.o;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.q;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.y;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new CommonTransactionListItemBinding((ConstraintLayout) rootView, amount, leadingIcon,
          caption, statusIcon, trailingIcon, primaryText, secondaryText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
