/*
 * Binds two ProgressButton and two InfoBox views under a LinearLayout root to typed fields. bind
 * resolves the buttons first, then the info boxes, and throws NullPointerException naming the
 * first required id it cannot find, so a returned binding holds all four. Only bind is offered, so
 * the layout must already be inflated.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;
import fr.lantabex.pulsar.ui.widget.ProgressButton;

public final class MyRequestsDetailActionButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton firstButton;

  @NonNull
  public final ProgressButton secondButton;

  @NonNull
  public final InfoBox firstInfoBox;

  @NonNull
  public final InfoBox secondInfoBox;

  private MyRequestsDetailActionButtonItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton firstButton,
      @NonNull ProgressButton secondButton, @NonNull InfoBox firstInfoBox,
      @NonNull InfoBox secondInfoBox) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstInfoBox = firstInfoBox;
    this.secondInfoBox = secondInfoBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsDetailActionButtonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each id is stored before its lookup so the code after the block can report the failing one;
    // for example, if both buttons are found but action_first_info_box is missing, the message
    // names it and action_second_info_box is not searched.
    missingId: {
      id = R.id.action_first_button;
      ProgressButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.action_second_button;
      ProgressButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.action_first_info_box;
      InfoBox firstInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoBox == null) {
        break missingId;
      }

      id = R.id.action_second_info_box;
      InfoBox secondInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoBox == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a root that is not a
      // LinearLayout, which would throw ClassCastException.
      return new MyRequestsDetailActionButtonItemBinding((LinearLayout) rootView,
          firstButton, secondButton, firstInfoBox, secondInfoBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
