/*
 * Binds a section-header layout whose root is a LinearLayout holding two TextViews and a Divider,
 * so callers reach them as typed fields instead of repeated lookups. Only bind creates an
 * instance: it resolves each child by ID in a fixed order and either returns a fully populated
 * binding or throws naming the first ID it could not find.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class CardManageMenuSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView sectionHeaderSubtitle;

  @NonNull
  public final Divider divider;

  private CardManageMenuSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView, @NonNull TextView sectionHeaderSubtitle, @NonNull Divider divider) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.sectionHeaderSubtitle = sectionHeaderSubtitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageMenuSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the first absent child; the return below runs only when all three were found.
    missingId: {
      id = R.id.D5;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.E5;
      TextView sectionHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.L5;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CardManageMenuSectionHeaderBinding((LinearLayout) rootView, titleView, sectionHeaderSubtitle,
          divider);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message; the
    // String may reuse the name missingId because Java keeps labels apart from local variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
