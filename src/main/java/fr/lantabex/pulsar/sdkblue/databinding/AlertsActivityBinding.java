/*
 * Wraps the alerts_activity layout so callers reach its button, card, two text views, image and
 * scroll view through typed final fields instead of repeated id lookups. Both inflate overloads
 * end in bind. bind looks up each required child by id, stops at the first one that is absent, and
 * otherwise builds the binding around the ConstraintLayout root. Only bind calls the private
 * constructor, so an instance never holds a null view field.
 */
package fr.lantabex.pulsar.sdkblue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.sdkblue.R;

public final class AlertsActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final MaterialCardView cardView;

  public final TextView firstTextView;

  public final ImageView imageView;

  public final ScrollView scrollView;

  public final TextView secondTextView;

  private AlertsActivityBinding(ConstraintLayout rootView, MaterialButton button,
      MaterialCardView cardView, TextView firstTextView, ImageView imageView,
      ScrollView scrollView, TextView secondTextView) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.firstTextView = firstTextView;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.secondTextView = secondTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container, and the caller must place the returned root itself.
   */
  public static AlertsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlertsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.alerts_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertsActivityBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed another layout's root.
      return new AlertsActivityBinding((ConstraintLayout) rootView, button, cardView,
          firstTextView, imageView, scrollView, secondTextView);
    }
    // Example: if button and card_view are found but first_text_view is not, id still holds
    // R.id.first_text_view here, and the message ends with that resource's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
