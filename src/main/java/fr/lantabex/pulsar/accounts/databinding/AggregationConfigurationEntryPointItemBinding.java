/*
 * Holds typed references to two MaterialButtons and one TextView inside a ConstraintLayout root.
 * The static bind method searches the supplied view for the three ids in order. It builds the
 * binding once all three are found, and otherwise throws a NullPointerException naming the first
 * id it could not find.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationConfigurationEntryPointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView text;

  private AggregationConfigurationEntryPointItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationConfigurationEntryPointItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.L;
      // Only views below rootView are searched. A button under this id elsewhere in the window,
      // outside this hierarchy, still counts as missing.
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.M;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.N;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView itself is not looked up but becomes the root field by cast. bind must therefore
      // receive the layout's top-level ConstraintLayout, not one of its children.
      return new AggregationConfigurationEntryPointItemBinding((ConstraintLayout) rootView,
          firstButton, secondButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
