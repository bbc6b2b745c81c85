/*
 * Binds a FrameLayout root and the one MaterialCheckBox inside it, which bind looks up by id.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import fr.lantabex.pulsar.ui.R;

public final class ListItemCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  private ListItemCheckBinding(@NonNull FrameLayout rootView, @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when R.id.a resolves to a child. Otherwise the id's resource name goes
   * into a NullPointerException.
   */
  @NonNull
  public static ListItemCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookup, so a missing check box is reported before a wrong
      // root type would be.
      return new ListItemCheckBinding((FrameLayout) rootView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
