/*
 * Holds typed references to the views of one top category row: a primary and a secondary amount, a
 * category image, a trailing image and a title. Only bind is offered, so the caller supplies an
 * already inflated row. bind resolves the views by id and fails on the first one that is absent.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class TopCategoriesCategoryListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DiscreetTextView amount;

  public final ImageView categoryImage;

  public final ImageView trailingImage;

  public final TextView title;

  public final DiscreetTextView secondaryAmount;

  private TopCategoriesCategoryListItemBinding(ConstraintLayout rootView,
      DiscreetTextView amount, ImageView categoryImage, ImageView trailingImage, TextView title,
      DiscreetTextView secondaryAmount) {
    this.rootView = rootView;
    this.amount = amount;
    this.categoryImage = categoryImage;
    this.trailingImage = trailingImage;
    this.title = title;
    this.secondaryAmount = secondaryAmount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up amount, category_image, trailing_image, title and secondary_amount in that order, and
   * stops at the first null. For example, a row missing both title and secondary_amount is
   * reported as missing title.
   */
  public static TopCategoriesCategoryListItemBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.amount;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.secondary_amount;
      DiscreetTextView secondaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAmount == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new TopCategoriesCategoryListItemBinding((ConstraintLayout) rootView, amount,
          categoryImage, trailingImage, title, secondaryAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
