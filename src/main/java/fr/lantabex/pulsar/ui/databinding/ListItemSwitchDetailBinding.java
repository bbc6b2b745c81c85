/*
 * Binds a ConstraintLayout row that holds a SafeSwitch and two TextViews. bind looks each child up
 * by id in a fixed order and returns a binding only when all three are found. The first one
 * missing ends the search, and its resource name goes into the exception.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.ui.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

public final class ListItemSwitchDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SafeSwitch switchView;

  private ListItemSwitchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull SafeSwitch switchView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwitchDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if switch_view and first_text are both absent,
      // only switch_view appears in the message.
      id = R.id.switch_view;
      SafeSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // id is reassigned before every lookup so that, after a break, it always names the view that
      // was just not found.
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The constructor takes the texts before the switch, an order that differs from the lookup
      // order; the arguments are matched by position, not by name.
      return new ListItemSwitchDetailBinding((ConstraintLayout) rootView, firstText, secondText,
          switchView);
    }
    // Only a failed lookup gets here, because every successful path returns inside the labelled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
