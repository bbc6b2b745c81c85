/*
 * Binds an already inflated ConstraintLayout row to its barrier and four text views so callers
 * reach them as fields. bind looks up each child in a fixed order and stops at the first one it
 * cannot find. It then throws a NullPointerException naming that view's resource. There is no
 * inflate method here, so the row must already exist before bind is called.
 */
package fr.lantabex.pulsar.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.settings.R;

public final class ListItemIdentificationBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Barrier barrier;

  public final TextView fourthText;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  private ListItemIdentificationBinding(ConstraintLayout root, Barrier barrier, TextView fourthText,
      TextView firstText, TextView secondText, TextView thirdText) {
    this.root = root;
    this.barrier = barrier;
    this.fourthText = fourthText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ListItemIdentificationBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    // Any break leaves this block and skips the constructor. For example, if the fourthText lookup
    // returns null, the last three lookups never run and id keeps that second value for the
    // message.
    missingId: {
      id = R.id.d;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.j;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.k;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.l;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.m;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; a child of the
      // wrong type fails the same way at its assignment above.
      return new ListItemIdentificationBinding((ConstraintLayout) rootView, barrier, fourthText,
          firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
