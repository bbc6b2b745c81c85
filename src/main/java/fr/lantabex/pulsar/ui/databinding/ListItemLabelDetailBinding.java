/*
 * Binds a row made of a ConstraintLayout root with two TextViews and an ImageView. inflate expands
 * R.layout.n, optionally adds it to the parent, and delegates to bind, which resolves detail, icon
 * and label by id.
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

public final class ListItemLabelDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ListItemLabelDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detail,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.detail = detail;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, the row is appended as the parent's last child. With false, the
   * caller must add it, but bind still runs either way.
   */
  @NonNull
  public static ListItemLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the row itself, which bind needs; the parent
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLabelDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id set to the failing child, so a row lacking both icon and
    // label reports only icon.
    missingId: {
      id = R.id.k;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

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

      return new ListItemLabelDetailBinding((ConstraintLayout) rootView, detail, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
