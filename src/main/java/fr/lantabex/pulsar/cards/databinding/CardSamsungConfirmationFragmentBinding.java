/*
 * Binds a confirmation page laid out in a ConstraintLayout with a MaterialButton and a
 * ContentLoadingProgressBar. bind finds both children in order, returns the binding when both
 * exist, and otherwise throws a NullPointerException naming the missing ID.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardSamsungConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmAction;

  @NonNull
  public final ContentLoadingProgressBar samsungLoader;

  private CardSamsungConfirmationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmAction, @NonNull ContentLoadingProgressBar samsungLoader) {
    this.rootView = rootView;
    this.confirmAction = confirmAction;
    this.samsungLoader = samsungLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSamsungConfirmationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if both views are absent only its ID appears in the error.
      id = R.id.L1;
      MaterialButton confirmAction = ViewBindings.findChildViewById(rootView, id);
      if (confirmAction == null) {
        break missingId;
      }

      id = R.id.j5;
      ContentLoadingProgressBar samsungLoader = ViewBindings.findChildViewById(rootView, id);
      if (samsungLoader == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type fails here
      // with ClassCastException, not with the missing-ID message.
      return new CardSamsungConfirmationFragmentBinding((ConstraintLayout) rootView, confirmAction,
          samsungLoader);
    }
    // getResourceName maps the saved ID to its resource name so the message identifies which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
