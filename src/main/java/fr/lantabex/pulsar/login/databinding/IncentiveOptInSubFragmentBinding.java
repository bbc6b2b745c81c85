/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout. The static
 * bind method checks seven required child ids in a fixed order and stops at the first one it
 * cannot find. Otherwise it passes the views to the private constructor, which only stores them in
 * public final fields. There is no inflate method, so callers must already hold the inflated root
 * and pass it to bind. getRoot then returns that same root.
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

public final class IncentiveOptInSubFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView firstTextView;

  public final MaterialCardView cardView;

  public final ImageView imageView;

  /**
   * Refers to the same object as rootView, because bind casts the root once and passes it for both
   * constructor parameters.
   */
  public final ConstraintLayout rootLayout;

  public final MaterialButton firstButton;

  public final ScrollView scrollView;

  public final MaterialButton secondButton;

  public final TextView secondTextView;

  private IncentiveOptInSubFragmentBinding(ConstraintLayout rootView, TextView firstTextView,
      MaterialCardView cardView, ImageView imageView, ConstraintLayout rootLayout,
      MaterialButton firstButton, ScrollView scrollView, MaterialButton secondButton,
      TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.scrollView = scrollView;
    this.secondButton = secondButton;
    this.secondTextView = secondTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes its id into id before searching. When a search returns null, the break
   * leaves id holding exactly the id that failed. For example, if R.id.j0 is absent, id equals
   * R.id.j0 and the exception message names it, and the later views are never looked up.
   */
  public static IncentiveOptInSubFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.g0;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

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

      // The root is cast here, between the lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only after g0, j0 and L0 were found, and before s1,
      // V1, X1 and i2 are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.s1;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.V1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.X1;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.i2;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new IncentiveOptInSubFragmentBinding(rootLayout, firstTextView, cardView, imageView,
          rootLayout, firstButton, scrollView, secondButton, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
