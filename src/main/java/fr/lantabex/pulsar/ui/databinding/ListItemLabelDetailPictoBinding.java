/*
 * Binds a five-child row on a ConstraintLayout root: three TextViews and two ImageViews. inflate
 * expands R.layout.o, attaches it to the parent when asked, and passes the new view to bind. bind
 * resolves each child by id in order and builds the binding only when all five exist.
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

public final class ListItemLabelDetailPictoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView picto;

  private ListItemLabelDetailPictoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extraLabel,
      @NonNull TextView detail, @NonNull ImageView icon, @NonNull TextView label, @NonNull ImageView picto) {
    this.rootView = rootView;
    this.extraLabel = extraLabel;
    this.detail = detail;
    this.icon = icon;
    this.label = label;
    this.picto = picto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLabelDetailPictoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row itself for bind, while still giving it layout params from
    // parent.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is extraLabel, detail, icon, label, picto, and an incomplete layout reports the
   * earliest missing one. For example, a row lacking only picto passes the first four checks
   * before failing.
   */
  @NonNull
  public static ListItemLabelDetailPictoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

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

      id = R.id.L;
      ImageView picto = ViewBindings.findChildViewById(rootView, id);
      if (picto == null) {
        break missingId;
      }

      // The root cast comes last, so ClassCastException is only possible once all five children
      // were found.
      return new ListItemLabelDetailPictoBinding((ConstraintLayout) rootView, extraLabel, detail, icon, label,
          picto);
    }
    // Converts the id left over from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
