/*
 * Holds typed references to the views of the email and mobile interstitial layout, whose root is a
 * ConstraintLayout. The class offers only bind, so the caller inflates the layout itself and
 * passes its root in. bind looks up the required children one by one, stops at the first one that
 * is absent and throws a NullPointerException naming its id, and otherwise builds the binding.
 * headerLayout is not found by id: bind assigns the root itself to it, so that field and getRoot
 * return the same object. Two progress bars are held, a ContentLoadingProgressBar and a
 * ToasterLoadingProgressBar, from different ids.
 */
package fr.lantabex.pulsar.profilesdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profilesdk.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class EmailMobileInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView contentCard;

  /**
   * Same object as the root: bind casts rootView and stores it here as well, so no separate header
   * view exists in the layout for this field.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Filled from R.id.email_mobile_progress_bar; this is distinct from toastProgressBar, which
   * comes from R.id.toast_progress_bar.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final ToasterLoadingProgressBar toastProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind after every looked-up child was found.
   */
  private EmailMobileInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView contentCard,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView subtitleText, @NonNull MaterialButton primaryButton,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialButton secondaryButton,
      @NonNull ScrollView contentScroll, @NonNull MaterialButton tertiaryButton,
      @NonNull ToasterLoadingProgressBar toastProgressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentCard = contentCard;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.contentScroll = contentScroll;
    this.tertiaryButton = tertiaryButton;
    this.toastProgressBar = toastProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailMobileInterstitialFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so that after a break it names the first child that could
      // not be found.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups, so once app_bar_layout and content_card are
      // found, a root that is not a ConstraintLayout throws ClassCastException here before the
      // remaining ids are checked.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.email_mobile_body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.email_mobile_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.email_mobile_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.email_mobile_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.email_mobile_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.email_mobile_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Looks up the ContentLoadingProgressBar; the ToasterLoadingProgressBar is a separate lookup
      // further down with its own id.
      id = R.id.email_mobile_progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.email_mobile_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      // Checked after content_scroll, so when both are absent the error names content_scroll
      // instead.
      id = R.id.email_mobile_tertiary_button;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.toast_progress_bar;
      ToasterLoadingProgressBar toastProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toastProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as headerLayout.
      return new EmailMobileInterstitialFragmentBinding((ConstraintLayout) rootView, appBarLayout,
          contentCard, headerLayout, bodyLayout, iconImage, titleText, messageText, subtitleText,
          primaryButton, progressBar, secondaryButton, contentScroll, tertiaryButton,
          toastProgressBar, toolbar);
    }
    // getResourceName gives the package-qualified name of the missing id, so the message
    // identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
