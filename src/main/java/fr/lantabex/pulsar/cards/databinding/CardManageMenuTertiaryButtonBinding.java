/*
 * Binds a FrameLayout root holding a single MaterialButton. bind looks up that one child and
 * either returns the binding or throws a NullPointerException naming the missing ID.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.cards.R;

public final class CardManageMenuTertiaryButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  private CardManageMenuTertiaryButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardManageMenuTertiaryButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, so the button
      // must sit inside the FrameLayout rather than be its root.
      id = R.id.j4;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after the button is found, so a root of the wrong
      // type surfaces as ClassCastException, not the missing-ID error.
      return new CardManageMenuTertiaryButtonBinding((FrameLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
