/*
 * Binds an inflated layout whose root is a ConstraintLayout to a MaterialButton and a ProgressBar,
 * both required. bind finds each by id under the root and throws a NullPointerException naming the
 * first one absent. When both are found, it passes them with the root to the private constructor.
 * The fields are final and never change afterwards.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

public final class TransactionListLoadMoreItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progress;

  private TransactionListLoadMoreItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionListLoadMoreItemsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, skipping
    // the return.
    missingId: {
      id = R.id.r0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.I3;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new TransactionListLoadMoreItemsBinding((ConstraintLayout) rootView, button,
          progress);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
