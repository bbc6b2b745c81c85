/*
 * Binds a row with a ConstraintLayout root, two TextViews and two ImageViews. inflate creates the
 * row from R.layout.p and forwards it to bind, which finds extraLabel, icon, label and picto by id
 * before building the binding.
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

public final class ListItemLabelPictoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView picto;

  private ListItemLabelPictoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extraLabel,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull ImageView picto) {
    this.rootView = rootView;
    this.extraLabel = extraLabel;
    this.icon = icon;
    this.label = label;
    this.picto = picto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is false, the row comes back unattached and placing it is left to the
   * caller.
   */
  @NonNull
  public static ListItemLabelPictoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned root equal to the row itself, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLabelPictoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id in id before searching, so the code after this block always knows
    // which child was missing. The first absent one in order wins.
    missingId: {
      id = R.id.c;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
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

      return new ListItemLabelPictoBinding((ConstraintLayout) rootView, extraLabel, icon, label, picto);
    }
    // Builds the error text from the resource name of that missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
