/*
 * Holds typed references to the views of the email operatory mode activity layout, whose root is a
 * ConstraintLayout. inflate creates the layout, adds it to a parent when asked, and passes the new
 * root to bind; bind can also take a root the caller already has. bind looks up six required
 * children in a fixed order and builds the binding when all are present, otherwise throwing a
 * NullPointerException that names the first id it could not find.
 */
package fr.lantabex.pulsar.profilesdk.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.profilesdk.R;

public final class EmailOperatoryModeActivityBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Filled from R.id.operatory_mode_button, not from an id named like the field.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @androidx.annotation.NonNull
  public final com.google.android.material.card.MaterialCardView contentCard;

  /**
   * Filled from R.id.operatory_mode_progress_bar rather than from R.id.toast_progress_bar, the id
   * the sibling bindings use for this widget type.
   */
  @androidx.annotation.NonNull
  public final fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar toastProgressBar;

  @androidx.annotation.NonNull
  public final android.widget.ScrollView contentScroll;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Private, so only bind builds instances, and only with views it has already found.
   */
  private EmailOperatoryModeActivityBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton primaryButton,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBarLayout,
      @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView contentCard,
      @androidx.annotation.NonNull fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar toastProgressBar,
      @androidx.annotation.NonNull android.widget.ScrollView contentScroll,
      @androidx.annotation.NonNull com.google.android.material.appbar.MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.appBarLayout = appBarLayout;
    this.contentCard = contentCard;
    this.toastProgressBar = toastProgressBar;
    this.contentScroll = contentScroll;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EmailOperatoryModeActivityBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no LayoutParams from its layout_
    // attributes until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmailOperatoryModeActivityBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself; a given parent still decides
    // the LayoutParams built for that root.
    android.view.View root = inflater.inflate(R.layout.email_operatory_mode_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmailOperatoryModeActivityBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is the first lookup, so a layout missing it reports its id even when other
      // children are absent as well.
      id = R.id.operatory_mode_button;
      com.google.android.material.button.MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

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

      id = R.id.operatory_mode_progress_bar;
      fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar toastProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toastProgressBar == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      android.widget.ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all six children were found and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new EmailOperatoryModeActivityBinding((ConstraintLayout) rootView, primaryButton,
          appBarLayout, contentCard, toastProgressBar, contentScroll, toolbar);
    }
    // Converts the stored id to its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
