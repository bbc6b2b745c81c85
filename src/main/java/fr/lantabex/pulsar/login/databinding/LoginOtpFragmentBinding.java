/*
 * Holds typed references to the otp screen, a ScrollView-rooted layout with buttons, text views,
 * an image and a VerificationInput. bind looks up the children by ID one after another and stops
 * at the first missing one, throwing a NullPointerException that names it. Otherwise it returns a
 * binding whose fields are all non-null. root and scrollView hold the same object, because
 * scrollView is the root itself rather than a child.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.VerificationInput;

@SuppressWarnings("all")
public final class LoginOtpFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final VerificationInput codeInput;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final MaterialButton cancelButton;

  private LoginOtpFragmentBinding(@NonNull ScrollView root,
      @NonNull MaterialButton primaryButton, @NonNull TextView titleText,
      @NonNull MaterialButton resendButton, @NonNull VerificationInput codeInput,
      @NonNull EditText editText, @NonNull TextView messageText, @NonNull ImageView image,
      @NonNull TextView label, @NonNull TextView hintText, @NonNull ScrollView scrollView,
      @NonNull Space space, @NonNull MaterialButton cancelButton) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.resendButton = resendButton;
    this.codeInput = codeInput;
    this.editText = editText;
    this.messageText = messageText;
    this.image = image;
    this.label = label;
    this.hintText = hintText;
    this.scrollView = scrollView;
    this.space = space;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return this.root;
  }

  @NonNull
  public static LoginOtpFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the throw after the block can name whichever view came
    // back null.
    int id;
    missingId: {
      id = R.id.otp_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.otp_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.otp_resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type here sets the cast. A view of another
      // class under otp_code_input fails with ClassCastException, not with the missing-view error.
      id = R.id.otp_code_input;
      VerificationInput codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.otp_edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.otp_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.otp_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.otp_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The shared supporting_content ID is bound as a TextView here, while the password binding
      // expects a ComposeView under the same ID name; each layout decides its own view class.
      id = R.id.supporting_content;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This one is not looked up. The root is cast directly, so a root that is not a ScrollView
      // throws ClassCastException here, before space and cancelButton are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.otp_cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in scrollView.
      return new LoginOtpFragmentBinding((ScrollView) rootView, primaryButton, titleText,
          resendButton, codeInput, editText, messageText, image, label, hintText, scrollView, space,
          cancelButton);
    }
    // Reached only through a break, with id naming the failed lookup. For example, if every view
    // up to otp_label exists but supporting_content does not, the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
