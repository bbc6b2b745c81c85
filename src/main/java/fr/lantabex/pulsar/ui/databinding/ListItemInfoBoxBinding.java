/*
 * Binds a ConstraintLayout root to the InfoBox widget it contains, which bind locates by id.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.ui.R;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class ListItemInfoBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InfoBox infoBox;

  private ListItemInfoBoxBinding(@NonNull ConstraintLayout rootView, @NonNull InfoBox infoBox) {
    this.rootView = rootView;
    this.infoBox = infoBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Makes a single required lookup. If no InfoBox carries R.id.q, the method throws a
   * NullPointerException naming that id and constructs nothing.
   */
  @NonNull
  public static ListItemInfoBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.q;
      InfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      // The root cast waits until the InfoBox is found, so a wrong root type is only reported for
      // a layout that has the child.
      return new ListItemInfoBoxBinding((ConstraintLayout) rootView, infoBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
