/*
 * Inflates or binds a label row made of a ConstraintLayout root, an ImageView and a TextView.
 * inflate builds the view tree from R.layout.m and hands it to bind, which looks up the two
 * children by id. container is the root itself rather than a separate child.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.ui.R;

public final class ListItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ListItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new row rather than the parent, while parent
    // still supplies layout params. Attaching is then done by hand below, so bind always receives
    // the row.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups, this cast runs first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.o;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.v;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ListItemLabelBinding((ConstraintLayout) rootView, container, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
