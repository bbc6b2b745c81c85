/*
 * Binds a list item layout whose LinearLayout root must contain one MaterialButton. Only bind is
 * offered, so the item is inflated by the caller and its root passed in, and no instance exists
 * unless the button is found.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.cards.R;

public final class CardFirstCreationEcbInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  private CardFirstCreationEcbInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFirstCreationEcbInfoItemBinding bind(@NonNull View rootView) {
    // Look up each required child; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.T1;
      // The button is searched for among the root's descendants only. If it is absent, id still
      // holds R.id.T1, so the exception names that entry.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a missing button is reported before a
      // wrong root type could raise ClassCastException.
      return new CardFirstCreationEcbInfoItemBinding((LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
