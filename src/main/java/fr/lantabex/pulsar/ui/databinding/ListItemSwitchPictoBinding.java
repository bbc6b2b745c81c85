/*
 * Binds a ConstraintLayout row that holds a SafeSwitch and an ImageView. bind finds the switch
 * first and then the picture, throwing a NullPointerException that names the first missing id.
 * When both are present, it returns a binding that holds them alongside the cast root.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.ui.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

public final class ListItemSwitchPictoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pictoImage;

  @NonNull
  public final SafeSwitch switchView;

  private ListItemSwitchPictoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pictoImage, @NonNull SafeSwitch switchView) {
    this.rootView = rootView;
    this.pictoImage = pictoImage;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwitchPictoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // If the switch is absent, the picture is never searched for and switch_view is the id that
      // gets reported.
      id = R.id.switch_view;
      SafeSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.picto_image;
      ImageView pictoImage = ViewBindings.findChildViewById(rootView, id);
      if (pictoImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is of another
      // type.
      return new ListItemSwitchPictoBinding((ConstraintLayout) rootView, pictoImage, switchView);
    }
    // Every successful path returns inside the labelled block, so this line runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
