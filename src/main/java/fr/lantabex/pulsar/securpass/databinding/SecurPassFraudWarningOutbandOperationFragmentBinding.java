/*
 * Maps a ConstraintLayout root onto six required children: a MaterialButton, two TextViews, a
 * MaterialCardView, an ImageView and a ScrollView. Only bind is offered, so the root must already
 * be inflated by the caller. Each child is looked up by id in turn, and the binding is built only
 * if none of the lookups returns null.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.securpass.R;

public final class SecurPassFraudWarningOutbandOperationFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  private SecurPassFraudWarningOutbandOperationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull TextView contentText, @NonNull MaterialCardView cardView,
      @NonNull ImageView imageView, @NonNull ScrollView scrollView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.contentText = contentText;
    this.cardView = cardView;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassFraudWarningOutbandOperationFragmentBinding bind(
      @NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out here, leaving id set to that view's id; the
    // views after it are not searched.
    missingId: {
      id = R.id.E;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.G;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.H;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.O0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All six children were found, so every public field of the new binding is non-null.
      return new SecurPassFraudWarningOutbandOperationFragmentBinding((ConstraintLayout) rootView, button,
          contentText, cardView, imageView, scrollView, titleText);
    }
    // For instance, if only the button and contentText exist, the third lookup fails, and the
    // exception reports the card view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
