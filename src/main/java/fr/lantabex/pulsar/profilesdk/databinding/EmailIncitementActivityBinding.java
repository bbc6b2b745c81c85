/*
 * Holds typed references to the views of the email incitement activity layout, whose root is a
 * ConstraintLayout. inflate creates the layout, optionally adds it to a parent, and passes the new
 * root to bind; bind can also be called directly with a root the caller inflated. bind looks up
 * eleven required child views one after another and builds the binding only when all are found,
 * throwing a NullPointerException that names the first missing id otherwise. Field names do not
 * always match the layout ids, so the lookups in bind are the place to see which id fills which
 * field.
 */
package fr.lantabex.pulsar.profilesdk.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.profilesdk.R;

public final class EmailIncitementActivityBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @androidx.annotation.NonNull
  public final com.google.android.material.card.MaterialCardView contentCard;

  /**
   * Filled from R.id.incitement_title; the other incitement_ ids map to iconImage, primaryButton,
   * messageText, subtitleText and secondaryButton in the same way.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconImage;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageText;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton secondaryButton;

  @androidx.annotation.NonNull
  public final android.widget.ScrollView contentScroll;

  /**
   * Filled from R.id.toast_progress_bar even though the field is called progressBar, the same id
   * the sibling layouts use for their ToasterLoadingProgressBar.
   */
  @androidx.annotation.NonNull
  public final fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar progressBar;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Private, so only bind creates instances, and only after each view it passes in was found.
   */
  private EmailIncitementActivityBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBarLayout,
      @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView contentCard,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull android.widget.ImageView iconImage,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton primaryButton,
      @androidx.annotation.NonNull android.widget.TextView messageText,
      @androidx.annotation.NonNull android.widget.TextView subtitleText,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton secondaryButton,
      @androidx.annotation.NonNull android.widget.ScrollView contentScroll,
      @androidx.annotation.NonNull fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar progressBar,
      @androidx.annotation.NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentCard = contentCard;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.contentScroll = contentScroll;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EmailIncitementActivityBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // No parent and no attach: the root stays detached and its own layout_ attributes produce no
    // LayoutParams until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmailIncitementActivityBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root and not the parent; the
    // parent, when given, only supplies the LayoutParams for that root.
    android.view.View root = inflater.inflate(R.layout.email_incitement_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true throws
      // a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmailIncitementActivityBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so the value left in id after a break names exactly
      // the view that failed.
      id = R.id.app_bar_layout;
      com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_card;
      com.google.android.material.card.MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.incitement_title;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.incitement_icon;
      android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.incitement_primary_button;
      com.google.android.material.button.MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.incitement_message;
      android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.incitement_subtitle;
      android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.incitement_secondary_button;
      com.google.android.material.button.MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      android.widget.ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      // The lookup order decides what the error reports: if both incitement_icon and toolbar were
      // absent, the exception would name incitement_icon, since it is checked first.
      id = R.id.toast_progress_bar;
      fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only once every child is found; a root that is not a ConstraintLayout
      // then throws ClassCastException.
      return new EmailIncitementActivityBinding((ConstraintLayout) rootView, appBarLayout,
          contentCard, titleText, iconImage, primaryButton, messageText, subtitleText,
          secondaryButton, contentScroll, progressBar, toolbar);
    }
    // Converts the numeric id into its package-qualified resource name so the exception message
    // points at the layout id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
