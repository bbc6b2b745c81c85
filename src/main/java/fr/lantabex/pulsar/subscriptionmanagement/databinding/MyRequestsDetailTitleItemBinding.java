/*
 * Binds a title item, a ConstraintLayout root holding a Divider and two text views, to typed
 * fields. bind looks up divider, title_first_text and content_text in order and throws
 * NullPointerException naming the first missing one. Callers pass an already-inflated view.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class MyRequestsDetailTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private MyRequestsDetailTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Divider divider, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsDetailTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id holds the id being searched so a break reports it; if divider is present but
    // title_first_text is absent, the message names title_first_text and content_text is never
    // searched.
    missingId: {
      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // The second text view is found by the shared content_text id, not by a title-specific one.
      id = R.id.content_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root cast happens after the children are found; any other root type throws
      // ClassCastException.
      return new MyRequestsDetailTitleItemBinding((ConstraintLayout) rootView, divider,
          firstTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
