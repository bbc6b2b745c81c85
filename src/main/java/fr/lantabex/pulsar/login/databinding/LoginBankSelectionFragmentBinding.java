/*
 * Holds typed references to the views of a layout whose ConstraintLayout root contains a button, a
 * card, a ContentLoadingProgressBar and a RecyclerView. bind looks up each of these by id and
 * passes them to the private constructor, which only stores them. A missing child makes bind throw
 * a NullPointerException naming its id. There is no inflate method, so the caller provides the
 * inflated root.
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

public final class LoginBankSelectionFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final MaterialCardView cardView;

  public final ContentLoadingProgressBar progressBar;

  public final RecyclerView recyclerView;

  private LoginBankSelectionFragmentBinding(ConstraintLayout rootView, MaterialButton button,
      MaterialCardView cardView, ContentLoadingProgressBar progressBar,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The four lookups run in the order c, j0, S0, J1. On the first null, the labeled block is left
   * with id still set to that id, and the code after the block turns it into the exception
   * message. All four views must exist; none is optional.
   */
  public static LoginBankSelectionFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.c;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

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

      id = R.id.J1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LoginBankSelectionFragmentBinding((ConstraintLayout) rootView, button, cardView,
          progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
