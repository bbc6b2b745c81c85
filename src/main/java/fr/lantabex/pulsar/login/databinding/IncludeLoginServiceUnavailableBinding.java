/*
 * Holds typed references to the views of a layout whose ConstraintLayout root contains a card, an
 * image, two TextViews, a button and a ScrollView. bind looks up six required children by id and
 * stores them through the private constructor in public final fields. The first child that cannot
 * be found ends the lookups with a NullPointerException naming its id. Callers pass an already
 * inflated root, since no inflate method exists here.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;

public final class IncludeLoginServiceUnavailableBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView cardView;

  public final ImageView imageView;

  public final TextView firstTextView;

  public final MaterialButton button;

  public final ScrollView scrollView;

  public final TextView secondTextView;

  private IncludeLoginServiceUnavailableBinding(ConstraintLayout rootView,
      MaterialCardView cardView, ImageView imageView, TextView firstTextView,
      MaterialButton button, ScrollView scrollView, TextView secondTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.button = button;
    this.scrollView = scrollView;
    this.secondTextView = secondTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order j0, L0, g1, Q1, V1, i2 and stop at the first null. Only the first
   * absent view is reported, even if several are missing.
   */
  public static IncludeLoginServiceUnavailableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.j0;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.L0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.g1;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Q1;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.V1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.i2;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // Casting the root is the last step. A root that is not a ConstraintLayout throws
      // ClassCastException here, after every child was found.
      return new IncludeLoginServiceUnavailableBinding((ConstraintLayout) rootView, cardView,
          imageView, firstTextView, button, scrollView, secondTextView);
    }
    // id is the value assigned just before the failed lookup; getResourceName converts it to the
    // resource name carried in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
