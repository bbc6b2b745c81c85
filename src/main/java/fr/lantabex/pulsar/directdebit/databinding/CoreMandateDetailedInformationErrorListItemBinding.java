/*
 * Holds the icon and text views of an error list item rooted at a ConstraintLayout. bind takes an
 * already inflated root, looks up the icon, subtitle, title and message views in that order and
 * either returns the binding or throws naming the first id it could not find.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;

public final class CoreMandateDetailedInformationErrorListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * messageText is the first parameter after the root, ahead of iconImage; bind passes its
   * arguments in this order.
   */
  private CoreMandateDetailedInformationErrorListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout container,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
      this.messageText = messageText;
    this.iconImage = iconImage;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreMandateDetailedInformationErrorListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.e0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast runs after the icon lookup but before the others, so a root of the wrong type
      // fails with ClassCastException unless e0 was missing first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.F0;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.G0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Looked up last even though it is passed first to the constructor; when several views are
      // missing, the earlier lookups are the ones reported.
      id = R.id.ddMessageText;

      TextView messageText = ViewBindings.findChildViewById(rootView, id);

      if (messageText == null) {

          break missingId;

      }


      return new CoreMandateDetailedInformationErrorListItemBinding((ConstraintLayout) rootView, messageText,
          iconImage, container, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
