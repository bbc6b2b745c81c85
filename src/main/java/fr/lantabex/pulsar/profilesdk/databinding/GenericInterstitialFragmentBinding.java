/*
 * Holds typed references to the views of the generic interstitial layout, whose root is a
 * ConstraintLayout. The class offers only bind, so the caller inflates the layout and hands over
 * its root. bind looks up ten required children in a fixed order and builds the binding if all are
 * found; otherwise it throws a NullPointerException naming the first id that could not be found.
 */
package fr.lantabex.pulsar.profilesdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class GenericInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.interstitial_button.
   */
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from R.id.info_text, not from an id with "title" in its name.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final ImageView topIcon;

  /**
   * A LinearLayout looked up on its own id, interstitial_icon_container, separately from topIcon
   * and bottomIcon.
   */
  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances, after it has found every argument.
   */
  private GenericInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView titleText, @NonNull MaterialCardView contentCard,
      @NonNull ImageView topIcon, @NonNull LinearLayout iconContainer,
      @NonNull ImageView bottomIcon, @NonNull ScrollView contentScroll,
      @NonNull TextView messageText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.contentCard = contentCard;
    this.topIcon = topIcon;
    this.iconContainer = iconContainer;
    this.bottomIcon = bottomIcon;
    this.contentScroll = contentScroll;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericInterstitialFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a root lacking this button reports interstitial_button even when other
      // children are missing too.
      id = R.id.interstitial_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.interstitial_top_icon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.interstitial_icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.interstitial_bottom_icon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.interstitial_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new GenericInterstitialFragmentBinding((ConstraintLayout) rootView, primaryButton,
          appBarLayout, titleText, contentCard, topIcon, iconContainer, bottomIcon, contentScroll,
          messageText, toolbar);
    }
    // Turns the stored id into its package-qualified resource name so the message tells which
    // layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
