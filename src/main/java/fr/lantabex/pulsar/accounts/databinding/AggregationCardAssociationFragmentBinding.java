/*
 * Binds a card association fragment's existing root to its recycler view, layout barrier, blocking
 * message and two buttons. There is no inflate method, so callers must already have the inflated
 * root. bind checks each child by id in a fixed order and throws a NullPointerException naming the
 * first missing one. The private constructor only stores the views.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationCardAssociationFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from card_association_barrier, a ConstraintLayout Barrier that positions other views
   * and draws nothing.
   */
  public final Barrier barrier;

  /**
   * The same object as rootView: the cast root is passed in both positions.
   */
  public final ConstraintLayout constraintLayout;

  /**
   * validateButton comes from card_association_first_button and showAccountsButton from
   * card_association_second_button.
   */
  public final MaterialButton validateButton;

  public final TextView blockingMessage;

  public final RecyclerView recyclerView;

  public final MaterialButton showAccountsButton;

  private AggregationCardAssociationFragmentBinding(ConstraintLayout rootView,
      Barrier barrier, ConstraintLayout constraintLayout,
      MaterialButton validateButton, TextView blockingMessage,
      RecyclerView recyclerView, MaterialButton showAccountsButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.constraintLayout = constraintLayout;
    this.validateButton = validateButton;
    this.blockingMessage = blockingMessage;
    this.recyclerView = recyclerView;
    this.showAccountsButton = showAccountsButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AggregationCardAssociationFragmentBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.card_association_recycler_view;
      // The recycler view is checked before the root is cast, so a missing recycler is reported as
      // a missing view even when the root has the wrong type.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only once the
      // recycler lookup has passed.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      id = R.id.card_association_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card_association_message;
      TextView blockingMessage = ViewBindings.findChildViewById(rootView, id);
      if (blockingMessage == null) {
        break missingId;
      }

      id = R.id.card_association_first_button;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      id = R.id.card_association_second_button;
      MaterialButton showAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (showAccountsButton == null) {
        break missingId;
      }

      // validateButton and showAccountsButton share a type, so swapping them here would still compile.
      return new AggregationCardAssociationFragmentBinding((ConstraintLayout) rootView, barrier,
          constraintLayout, validateButton, blockingMessage, recyclerView, showAccountsButton);
    }
    // The message names the id that broke out of the block, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
