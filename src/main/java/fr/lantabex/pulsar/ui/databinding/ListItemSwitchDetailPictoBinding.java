/*
 * Binds a ConstraintLayout row made of a SafeSwitch, two TextViews and an ImageView. bind searches
 * the root for the four children in turn, stopping at the first one absent and throwing a
 * NullPointerException with its resource name. When all four are present, it casts the root and
 * builds the binding from them.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.ui.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

public final class ListItemSwitchDetailPictoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView pictoImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SafeSwitch switchView;

  private ListItemSwitchDetailPictoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull ImageView pictoImage, @NonNull TextView secondText,
      @NonNull SafeSwitch switchView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.pictoImage = pictoImage;
    this.secondText = secondText;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwitchDetailPictoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Search order is switch_view, first_text, second_text, then picto_image; a row missing both
      // second_text and picto_image reports second_text only.
      id = R.id.switch_view;
      SafeSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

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

      // The picture is looked up last, so it is checked only after both texts have been found.
      id = R.id.picto_image;
      ImageView pictoImage = ViewBindings.findChildViewById(rootView, id);
      if (pictoImage == null) {
        break missingId;
      }

      // Arguments go in the constructor's order (firstText, pictoImage, secondText, switchView),
      // not the lookup order; swapping the two TextViews would still compile but would bind them
      // to the wrong fields.
      return new ListItemSwitchDetailPictoBinding((ConstraintLayout) rootView, firstText,
          pictoImage, secondText, switchView);
    }
    // id holds the last value assigned before the break, which is the one view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
