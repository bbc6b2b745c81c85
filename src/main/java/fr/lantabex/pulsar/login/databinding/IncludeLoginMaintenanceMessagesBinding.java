/*
 * Holds typed references to the views of a layout with a ConstraintLayout root that shows a card,
 * a progress bar, two buttons and a RecyclerView. bind checks five required child ids in order. It
 * either builds the binding through the private constructor or throws, naming the first id that
 * was not found. There is no inflate method, so the caller supplies an already inflated root.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class IncludeLoginMaintenanceMessagesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView cardView;

  public final ContentLoadingProgressBar progressBar;

  public final MaterialButton firstButton;

  public final RecyclerView recyclerView;

  public final MaterialButton secondButton;

  private IncludeLoginMaintenanceMessagesBinding(ConstraintLayout rootView,
      MaterialCardView cardView, ContentLoadingProgressBar progressBar, MaterialButton firstButton,
      RecyclerView recyclerView, MaterialButton secondButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.firstButton = firstButton;
    this.recyclerView = recyclerView;
    this.secondButton = secondButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. The cast happens only after all five
   * lookups succeed, so a wrong root type shows up as ClassCastException rather than as the
   * missing-view error.
   */
  public static IncludeLoginMaintenanceMessagesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.j0;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.S0;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.t1;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.J1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Y1;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new IncludeLoginMaintenanceMessagesBinding((ConstraintLayout) rootView, cardView,
          progressBar, firstButton, recyclerView, secondButton);
    }
    // Reached only through a break. id still holds the id whose lookup returned null, and
    // getResourceName turns it into the readable name used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
