/*
 * Binds the transactions notification settings screen to twenty public fields. The screen has two
 * input rows, each with its own button and caption, plus a radio group, a card, a footer, two
 * progress bars, an app bar with a toolbar, a scroll view and an included error block. inflate
 * builds the tree from R.layout.coach_notifications_transactions_settings_activity and hands it to
 * bind. bind resolves every child by id in a fixed order and throws on the first one that is
 * absent. The top-level ConstraintLayout can be reached both through getRoot and through
 * contentLayout, because both hold the same view.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CoachNotificationsTransactionsSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  /**
   * Looked up under R.id.settingsLabelText, not under an id matching this field's name.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * A nested binding for the included error layout. Its own children are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final ErrorGenericServiceUnavailableLayoutBinding errorLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView captionText;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputLayout secondaryInputLayout;

  @NonNull
  public final TextInputEditText secondaryInputText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView secondaryCaptionText;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Bound from R.id.settingsToasterProgressBar, an id that carries a prefix the field name drops.
   */
  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A separate view from toasterProgressBar. Both are required, so the layout must contain each of
   * them.
   */
  @NonNull
  public final ContentLoadingProgressBar contentProgressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Only bind calls this, after all lookups have passed. Several parameters share a type, so their
   * order must match the field assignments exactly. For example, swapping inputText and
   * secondaryInputText would still compile but would wire the wrong views.
   */
  private CoachNotificationsTransactionsSettingsActivityBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputText, @NonNull TextView labelText,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton submitButton,
      @NonNull ErrorGenericServiceUnavailableLayoutBinding errorLayout,
      @NonNull RadioGroup radioGroup, @NonNull TextView captionText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextInputLayout secondaryInputLayout,
      @NonNull TextInputEditText secondaryInputText, @NonNull MaterialButton secondaryButton,
      @NonNull TextView secondaryCaptionText, @NonNull MaterialCardView cardView,
      @NonNull ToasterLoadingProgressBar toasterProgressBar, @NonNull MaterialToolbar toolbar,
      @NonNull ContentLoadingProgressBar contentProgressBar, @NonNull ScrollView scrollView,
      @NonNull LinearLayout linearLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.labelText = labelText;
    this.appBarLayout = appBarLayout;
    this.submitButton = submitButton;
    this.errorLayout = errorLayout;
    this.radioGroup = radioGroup;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.secondaryInputLayout = secondaryInputLayout;
    this.secondaryInputText = secondaryInputText;
    this.secondaryButton = secondaryButton;
    this.secondaryCaptionText = secondaryCaptionText;
    this.cardView = cardView;
    this.toasterProgressBar = toasterProgressBar;
    this.toolbar = toolbar;
    this.contentProgressBar = contentProgressBar;
    this.scrollView = scrollView;
    this.linearLayout = linearLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsTransactionsSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a root that has no parent container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsTransactionsSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the root pick up layout params from it, but true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.coach_notifications_transactions_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No binding object exists until every lookup has passed, so a caller gets either all twenty
   * fields filled or an exception.
   */
  @NonNull
  public static CoachNotificationsTransactionsSettingsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The layout id has a settings prefix that the field labelText does not carry.
      id = R.id.settingsLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Binding the included block at this point means a child missing inside it is reported by
      // that binding, and the ids after this step are never checked.
      ErrorGenericServiceUnavailableLayoutBinding binding_errorLayout = ErrorGenericServiceUnavailableLayoutBinding.bind(errorLayout);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root doubles as contentLayout. If the inflated root is not a ConstraintLayout, this
      // cast throws ClassCastException here, before the secondary views are looked up and instead
      // of the missing-view exception below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.secondaryInputLayout;
      TextInputLayout secondaryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInputLayout == null) {
        break missingId;
      }

      id = R.id.secondaryInputText;
      TextInputEditText secondaryInputText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInputText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryCaptionText;
      TextView secondaryCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCaptionText == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The id differs from its field, toasterProgressBar, in the same way as the label's id.
      id = R.id.settingsToasterProgressBar;
      ToasterLoadingProgressBar toasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentProgressBar;
      ContentLoadingProgressBar contentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and contentLayout end up as
      // the same object.
      return new CoachNotificationsTransactionsSettingsActivityBinding((ConstraintLayout) rootView,
          inputLayout, inputText, labelText, appBarLayout, submitButton, binding_errorLayout,
          radioGroup, captionText, contentLayout, secondaryInputLayout, secondaryInputText,
          secondaryButton, secondaryCaptionText, cardView, toasterProgressBar, toolbar,
          contentProgressBar, scrollView, linearLayout, footerText);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:id/name form,
    // so a layout lacking the footer gives a message ending in id/footerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
