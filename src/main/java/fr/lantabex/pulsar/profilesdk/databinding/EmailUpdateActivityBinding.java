/*
 * Holds typed references to the views of the email update activity layout, whose root is a
 * ConstraintLayout, including the email input field, its wrapping input layout, an error text, a
 * submit button and a fragment container. inflate builds the layout, attaches it to a parent if
 * asked and passes the new root to bind; bind may also be called with a root that already exists.
 * bind checks twelve required child ids in order and creates the binding only if each one is
 * found, otherwise throwing a NullPointerException that names the first id it could not find.
 */
package fr.lantabex.pulsar.profilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.profilesdk.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class EmailUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A FragmentContainerView filled from R.id.fragment_container, so a FragmentManager can place a
   * fragment inside this layout.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView labelText;

  /**
   * Filled from R.id.info_text; labelText likewise comes from R.id.email_label and errorText from
   * R.id.email_error_text.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final MaterialCardView contentCard;

  /**
   * The edit text and the TextInputLayout around it are separate required lookups, with their own
   * ids, so both must be present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ToasterLoadingProgressBar toastProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private EmailUpdateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull TextView labelText, @NonNull TextView hintText,
      @NonNull MaterialCardView contentCard, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull ScrollView contentScroll,
      @NonNull TextView errorText, @NonNull ToasterLoadingProgressBar toastProgressBar,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.labelText = labelText;
    this.hintText = hintText;
    this.contentCard = contentCard;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.contentScroll = contentScroll;
    this.errorText = errorText;
    this.toastProgressBar = toastProgressBar;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and its layout_ attributes produce no
    // LayoutParams until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root rather than the parent,
    // which bind needs to search from.
    View root = inflater.inflate(R.layout.email_update_activity, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailUpdateActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view whose lookup failed when the
      // block is left.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      // The input field is looked up before its layout, so if both are absent the error names
      // email_input.
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.email_error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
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

      // Last lookup: a missing submit button is reported only when every earlier child was found.
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast happens only after all twelve children exist; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new EmailUpdateActivityBinding((ConstraintLayout) rootView, appBarLayout,
          fragmentContainer, labelText, hintText, contentCard, emailInput, emailInputLayout,
          contentScroll, errorText, toastProgressBar, toolbar, submitButton);
    }
    // getResourceName yields the package-qualified name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
