/*
 * Binds an item layout with a ConstraintLayout root, exposing a DiscreetTextView count, a label
 * and a Flow helper as fields. Only bind is offered, so the layout is inflated by the caller and
 * its root passed in.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

/**
 * Holds the root and three children found once in bind, for reuse without repeated lookups.
 */
public final class ResultCountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscreetTextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Flow flow;

  private ResultCountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreetTextView countText, @NonNull TextView labelText, @NonNull Flow flow) {
    this.rootView = rootView;
    this.countText = countText;
    this.labelText = labelText;
    this.flow = flow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Finds the count, the label and the Flow in that order, and stops at the first one that is
   * absent.
   */
  @NonNull
  public static ResultCountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.O;
      DiscreetTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.W0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.U1;
      // Flow is a view in the hierarchy, so it is found and checked in the same way as the text
      // views.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups pass.
      return new ResultCountItemBinding((ConstraintLayout) rootView, countText, labelText, flow);
    }
    // Example: if the Flow is absent, id still holds R.id.U1, so the exception names that id by
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
