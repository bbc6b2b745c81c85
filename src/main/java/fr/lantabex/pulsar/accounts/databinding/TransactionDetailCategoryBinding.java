/*
 * Binds a category row with a ConstraintLayout root, a title text and two icons. bind searches
 * category_title, category_icon and category_end_icon in that order. It stops at the first one not
 * found and throws a NullPointerException with that resource name. Otherwise it casts the root and
 * constructs the binding.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class TransactionDetailCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView endIcon;

  private TransactionDetailCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull ImageView endIcon) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.endIcon = endIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // Example: if only category_icon is missing, the title is found, id becomes category_icon
      // and the loop breaks. The message names category_icon, and category_end_icon is never
      // searched.
      id = R.id.category_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.category_end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed.
      return new TransactionDetailCategoryBinding((ConstraintLayout) rootView, title, icon,
          endIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
