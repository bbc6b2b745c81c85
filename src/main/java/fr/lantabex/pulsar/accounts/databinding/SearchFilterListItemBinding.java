/*
 * Binds a filter list item whose root is a ConstraintLayout with two TextViews and an ImageView;
 * bind checks captionText, then iconImage, then valueText, and stops with a NullPointerException
 * naming the first id not found.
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

public final class SearchFilterListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id captionText, so a missing badge is reported as captionText.
   */
  @NonNull
  public final TextView badge;

  /**
   * Filled from the view with id iconImage.
   */
  @NonNull
  public final ImageView filter;

  @NonNull
  public final TextView labelText;

  private SearchFilterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badge, @NonNull ImageView filter, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.badge = badge;
    this.filter = filter;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.captionText;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      // The labelText field is filled from the view with id valueText. If that view is missing,
      // the error message names valueText.
      id = R.id.valueText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups pass.
      return new SearchFilterListItemBinding((ConstraintLayout) rootView, badge, filter,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
