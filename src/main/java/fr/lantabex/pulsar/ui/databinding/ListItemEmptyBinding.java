/*
 * Binds an inflated LinearLayout row to its icon, subtitle and title so callers can set them
 * directly. bind finds the three children in order and throws a NullPointerException naming the
 * first one absent. There is no inflate method, so the row must already be inflated.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.ui.R;

public final class ListItemEmptyBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView title;

  private ListItemEmptyBinding(LinearLayout root, ImageView icon, TextView subtitle,
      TextView title) {
    this.root = root;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ListItemEmptyBinding bind(View rootView) {
    int id;
    // For example, if icon and subtitle are found but title is null, id still holds the title's id
    // when the block is left, and the message names it.
    missingId: {
      id = R.id.n;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.u;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.S;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ListItemEmptyBinding((LinearLayout) rootView, icon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
