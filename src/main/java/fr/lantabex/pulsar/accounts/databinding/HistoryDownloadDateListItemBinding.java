/*
 * Wraps a ConstraintLayout row holding a TextInputLayout and a TextInputEditText in typed
 * references. There is no inflate helper, so bind must be called on a row that is already
 * inflated, and it fails if either child is absent.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;

public final class HistoryDownloadDateListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputLayout dateLayout;

  private HistoryDownloadDateListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText dateInput, @NonNull TextInputLayout dateLayout) {
    this.rootView = rootView;
    this.dateInput = dateInput;
    this.dateLayout = dateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryDownloadDateListItemBinding bind(@NonNull View view) {
    // Set before each of the two lookups, so after a break it names the missing one: c1 if the
    // input is absent, otherwise h1.
    int id;
    missingId: {
      id = R.id.c1;
      TextInputEditText dateInput = ViewBindings.findChildViewById(view, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.h1;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(view, id);
      if (dateLayout == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HistoryDownloadDateListItemBinding((ConstraintLayout) view, dateInput, dateLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
