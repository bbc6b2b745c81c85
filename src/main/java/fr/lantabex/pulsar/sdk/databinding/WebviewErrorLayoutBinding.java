/*
 * Binds an error screen layout rooted at a ConstraintLayout, with close and retry buttons, title
 * and description texts, a card and a scroll view. inflate builds the tree unattached, optionally
 * adds it to the parent, and passes the root to bind. bind resolves all six children by id in a
 * fixed order and constructs the holder only when each is non-null. The first absent view aborts
 * binding with a NullPointerException carrying its resource name.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.sdk.R;

/**
 * Besides UnknownNullness and NullableProblems, this class also silences lint's
 * NonConstantResourceId check.
 */
@SuppressLint({"NonConstantResourceId", "UnknownNullness", "NullableProblems"})

public final class WebviewErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton errorCloseButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final MaterialCardView errorCard;

  @NonNull
  public final MaterialButton errorRetryButton;

  @NonNull
  public final ScrollView errorScrollView;

  @NonNull
  public final TextView errorTitle;

  private WebviewErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton errorCloseButton, @NonNull TextView errorDescription,
      @NonNull MaterialCardView errorCard, @NonNull MaterialButton errorRetryButton,
      @NonNull ScrollView errorScrollView, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorCloseButton = errorCloseButton;
    this.errorDescription = errorDescription;
    this.errorCard = errorCard;
    this.errorRetryButton = errorRetryButton;
    this.errorScrollView = errorScrollView;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout params without attaching the view; whether to
    // attach is decided in the next step.
    View root = inflater.inflate(R.layout.webview_error_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return WebviewErrorLayoutBinding.bind(root);
  }

  @NonNull
  public static WebviewErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_close_button;
      MaterialButton errorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCloseButton != null) {
        id = R.id.error_description;
        TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
        if (errorDescription != null) {
          id = R.id.error_card;
          MaterialCardView errorCard = ViewBindings.findChildViewById(rootView, id);
          if (errorCard != null) {
            id = R.id.error_retry_button;
            MaterialButton errorRetryButton = ViewBindings.findChildViewById(rootView, id);
            if (errorRetryButton != null) {
              id = R.id.error_scroll_view;
              ScrollView errorScrollView = ViewBindings.findChildViewById(rootView, id);
              if (errorScrollView != null) {
                id = R.id.error_title;
                TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
                if (errorTitle != null) {
                  // The root is cast only after the six lookups succeed, so a root that is not a
                  // ConstraintLayout throws a ClassCastException at this point.
                  return new WebviewErrorLayoutBinding((ConstraintLayout) rootView, errorCloseButton,
                      errorDescription, errorCard, errorRetryButton, errorScrollView, errorTitle);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // The error names the first lookup that failed. If error_card and error_title are both absent,
    // only id/error_card is reported, because the chain stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
