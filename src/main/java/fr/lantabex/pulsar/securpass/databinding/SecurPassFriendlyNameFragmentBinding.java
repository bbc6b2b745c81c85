/*
 * Holds typed references to ten required children of a ConstraintLayout root: a MaterialCardView,
 * a MaterialButton, a TextInputEditText, an InfoBox, a TextInputLayout, a ScrollView, two
 * TextViews, a ToasterLoadingProgressBar and a MaterialToolbar. With no inflate method, the caller
 * supplies an already inflated root to bind. bind searches for each child by id in a fixed order
 * and creates the binding only when every lookup succeeds; otherwise it throws an exception naming
 * the first missing view.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class SecurPassFriendlyNameFragmentBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, as the same object given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton button;

  /**
   * Kept alongside inputLayout as a separate field, so the caller can reach the text field
   * directly.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final InfoBox infoBox;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToasterLoadingProgressBar loadingProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private SecurPassFriendlyNameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton button, @NonNull TextInputEditText editText,
      @NonNull InfoBox infoBox, @NonNull TextInputLayout inputLayout, @NonNull ScrollView scrollView,
      @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull ToasterLoadingProgressBar loadingProgressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.button = button;
    this.editText = editText;
    this.infoBox = infoBox;
    this.inputLayout = inputLayout;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.titleText = titleText;
    this.loadingProgressBar = loadingProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassFriendlyNameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first assigns id and then searches below rootView, so id always names the view
    // being looked for when a break leaves this block.
    missingId: {
      id = R.id.Y;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.Z;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.a0;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.c0;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // Lookups after a failure are skipped, so when several views are absent, only the earliest
      // in this order appears in the exception.
      id = R.id.d0;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.e0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.g1;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m1;
      ToasterLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.n1;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups have returned non-null views; the cast requires the
      // root to be a ConstraintLayout.
      return new SecurPassFriendlyNameFragmentBinding((ConstraintLayout) rootView, cardView, button, editText,
          infoBox, inputLayout, scrollView, messageText, titleText, loadingProgressBar, toolbar);
    }
    // Worked case: if the first six views are found but messageText is not, id holds messageText's
    // id, and the message is the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
