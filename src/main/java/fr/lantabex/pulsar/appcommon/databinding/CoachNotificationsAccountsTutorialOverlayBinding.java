/*
 * Binds a small tutorial overlay rooted in a TutorialOverlay with two images and two text views.
 * bind looks up the children in order and uses the root itself as the overlay field. It throws
 * NullPointerException naming the first id not found.
 * CoachNotificationsAccountsTutorialFragmentBinding builds it from its tutorial_overlay child.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.appcommon.R;
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlay;

public final class CoachNotificationsAccountsTutorialOverlayBinding implements ViewBinding {
  @NonNull
  private final TutorialOverlay rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  /**
   * Always the same instance as rootView.
   */
  @NonNull
  public final TutorialOverlay overlay;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private CoachNotificationsAccountsTutorialOverlayBinding(@NonNull TutorialOverlay rootView,
      @NonNull ImageView topImage, @NonNull ImageView bottomImage,
      @NonNull TutorialOverlay overlay, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.overlay = overlay;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public TutorialOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsAccountsTutorialOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }
      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }
      // A cast of the root, not a lookup, so a root of another type throws ClassCastException
      // here, after both images were found.
      TutorialOverlay overlay = (TutorialOverlay) rootView;
      id = R.id.overlay_title_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The subtitleView field is filled from the overlay_caption_text id.
      id = R.id.overlay_caption_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new CoachNotificationsAccountsTutorialOverlayBinding((TutorialOverlay) rootView,
          topImage, bottomImage, overlay, titleView, subtitleView);
    }
    // id holds the last attempted lookup, so the message names the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
