/*
 * Binds the views of a tutorial overlay whose root is a TutorialOverlay, covering images, a
 * Guideline, two buttons, a BulletProgressBar and several text views. bind checks each child id in
 * turn and stops at the first absent one, throwing NullPointerException that carries that id's
 * resource name. The overlay field is not looked up but is the root itself, so it and getRoot
 * return the same object. AppTutorialFragmentBinding builds this from its app_tutorial_overlay
 * child.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.appcommon.R;
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlay;
import fr.lantabex.pulsar.ui.widget.BulletProgressBar;

public final class AppTutorialOverlayBinding implements ViewBinding {
  @NonNull
  private final TutorialOverlay rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Same object as rootView, because bind assigns both from the same root view.
   */
  @NonNull
  public final TutorialOverlay overlay;

  @NonNull
  public final BulletProgressBar progressBar;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView counterView;

  private AppTutorialOverlayBinding(@NonNull TutorialOverlay rootView,
      @NonNull ImageView topImage, @NonNull ImageView bottomImage, @NonNull Guideline guideline,
      @NonNull MaterialButton nextButton, @NonNull TutorialOverlay overlay,
      @NonNull BulletProgressBar progressBar, @NonNull MaterialButton skipButton,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView captionView,
      @NonNull TextView footerView, @NonNull TextView hintView, @NonNull TextView counterView) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.guideline = guideline;
    this.nextButton = nextButton;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.skipButton = skipButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.footerView = footerView;
    this.hintView = hintView;
    this.counterView = counterView;
  }

  @Override
  @NonNull
  public TutorialOverlay getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTutorialOverlayBinding bind(@NonNull View rootView) {
    // Last attempted id; the labeled block is left with break so the failure path after it can
    // name that id.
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
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // The root is cast rather than searched for, so if it is not a TutorialOverlay this throws
      // ClassCastException before the remaining ids are checked.
      TutorialOverlay overlay = (TutorialOverlay) rootView;
      // Example: if bullet_progress_bar is absent, id keeps that value, the break skips every
      // later lookup, and the message names that resource.
      id = R.id.bullet_progress_bar;
      BulletProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.caption_text;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }
      id = R.id.footer_text;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      id = R.id.hint_text;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      id = R.id.counter_text;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the earlier cast for the overlay field
      // has succeeded.
      return new AppTutorialOverlayBinding((TutorialOverlay) rootView, topImage, bottomImage,
          guideline, nextButton, overlay, progressBar, skipButton, titleView, subtitleView,
          captionView, footerView, hintView, counterView);
    }
    // getResourceName turns the int id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
