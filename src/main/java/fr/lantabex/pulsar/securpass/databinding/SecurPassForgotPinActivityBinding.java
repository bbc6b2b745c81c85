/*
 * Holds typed references to the views of one layout: a ConstraintLayout root with two
 * MaterialButtons, three TextViews, an ImageView, a ToasterLoadingProgressBar and a
 * MaterialToolbar. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root straight to bind. bind looks up every required child by id and builds an instance
 * only when all eight are found, so each public field of a returned binding is non-null.
 */
package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class SecurPassForgotPinActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToasterLoadingProgressBar loadingProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private SecurPassForgotPinActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull TextView contentText, @NonNull ImageView imageView,
      @NonNull MaterialButton secondaryButton, @NonNull TextView messageText, @NonNull TextView titleText,
      @NonNull ToasterLoadingProgressBar loadingProgressBar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.contentText = contentText;
    this.imageView = imageView;
    this.secondaryButton = secondaryButton;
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
  public static SecurPassForgotPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must place getRoot() into a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassForgotPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent supply layout
    // params while still returning the inflated root rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.r, parent, false);
    // parent must be non-null whenever attachToParent is true; the one-argument overload always
    // passes false and so never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassForgotPinActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching below rootView; the first view not found breaks
    // out of this labelled block with id still holding that view's id, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.x;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.G;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.g0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.t0;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.X0;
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

      // The root is cast to ConstraintLayout, so bind throws ClassCastException if it is given a
      // root of another view type.
      return new SecurPassForgotPinActivityBinding((ConstraintLayout) rootView, primaryButton, contentText,
          imageView, secondaryButton, messageText, titleText, loadingProgressBar, toolbar);
    }
    // Reached only through a break: if the buttons and contentText are found but the ImageView is
    // not, id holds the ImageView's id, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
