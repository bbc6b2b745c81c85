/*
 * Binds a row layout with a ConstraintLayout root holding an icon, a label, a divider and a value
 * text view. RibIbanActivityBinding applies it to two separate subtrees, so each row's lookups
 * stay under that row's own root.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.Divider;

public final class RibIbanRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Divider divider;

  @NonNull
  public final TextView valueText;

  private RibIbanRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView labelText, @NonNull Divider divider,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.icon = icon;
    this.labelText = labelText;
    this.divider = divider;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves icon, label, divider and value in that order and fails on the first absent one, so
   * later ids are not checked.
   */
  @NonNull
  public static RibIbanRowItemBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so the failure branch can name the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.e2;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Shares ids with RibIbanElementItemBinding; since the lookup is limited to this row's root,
      // a row and an element never pick up each other's text views.
      id = R.id.D2;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.o4;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.p5;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type fails with ClassCastException
      // once all four lookups pass.
      return new RibIbanRowItemBinding((ConstraintLayout) rootView, icon, labelText, divider,
          valueText);
    }
    // Example: if the divider is absent, id holds R.id.o4, and the thrown message ends with that
    // id's resource name; in the activity binding this exception passes straight through its bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
