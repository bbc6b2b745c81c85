/*
 * Binds the arrow-style tutorial overlay, with three images and four text views under a
 * TutorialOverlay root. bind checks the child ids in a fixed order, stops at the first absent one
 * and throws NullPointerException with its resource name. On success it returns the views along
 * with the root, which also serves as the overlay field. AccountTutorialFragmentBinding and
 * CommonContentTutorialFragmentBinding build it from their tutorial_overlay child.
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

public final class CommonArrowTutorialOverlayBinding implements ViewBinding {
  @NonNull
  private final TutorialOverlay rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Resolved from the bottom_image id, the same id other overlay bindings use for a field named
   * bottomImage.
   */
  @NonNull
  public final ImageView arrowImage;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TutorialOverlay overlay;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView footerView;

  private CommonArrowTutorialOverlayBinding(@NonNull TutorialOverlay rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView arrowImage, @NonNull TutorialOverlay overlay,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView captionView,
      @NonNull TextView footerView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.arrowImage = arrowImage;
    this.overlay = overlay;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public TutorialOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonArrowTutorialOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every id looked up here has an overlay_ prefix except bottom_image, and the layout must
      // define all seven for bind to succeed.
      id = R.id.overlay_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }
      id = R.id.overlay_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }
      id = R.id.bottom_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }
      // Taken by casting the root, so a root that is not a TutorialOverlay throws
      // ClassCastException before the text views are checked.
      TutorialOverlay overlay = (TutorialOverlay) rootView;
      id = R.id.overlay_title_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.overlay_subtitle_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.overlay_caption_text;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }
      id = R.id.overlay_footer_text;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Example: with all seven children present, the result holds them plus the root passed
      // twice, once as rootView and once as overlay.
      return new CommonArrowTutorialOverlayBinding((TutorialOverlay) rootView, firstImage,
          secondImage, arrowImage, overlay, titleView, subtitleView, captionView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
