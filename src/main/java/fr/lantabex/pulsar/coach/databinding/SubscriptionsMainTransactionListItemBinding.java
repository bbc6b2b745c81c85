/*
 * Holds typed references to the views of one subscription transaction row: an amount, two images,
 * a title and a subtitle. Only bind is offered, so the caller inflates the row and passes its root
 * in. bind resolves each view by id and fails on the first one that is absent.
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

public final class SubscriptionsMainTransactionListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DiscreetTextView amount;

  public final ImageView leadingImage;

  public final TextView subtitle;

  public final ImageView trailingImage;

  public final TextView title;

  private SubscriptionsMainTransactionListItemBinding(ConstraintLayout rootView,
      DiscreetTextView amount, ImageView leadingImage, TextView subtitle, ImageView trailingImage,
      TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.leadingImage = leadingImage;
    this.subtitle = subtitle;
    this.trailingImage = trailingImage;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up amount, leading_image, subtitle, trailing_image and title in that order. When several
   * are absent, the error names the earliest; for example, a row with neither subtitle nor title
   * reports subtitle.
   */
  public static SubscriptionsMainTransactionListItemBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.amount;
      DiscreetTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.leading_image;
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new SubscriptionsMainTransactionListItemBinding((ConstraintLayout) rootView, amount,
          leadingImage, subtitle, trailingImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
