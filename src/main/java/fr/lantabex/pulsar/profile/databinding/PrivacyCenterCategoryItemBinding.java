/*
 * Binds one category row of the privacy center: bind looks up two icons and a label under a
 * ConstraintLayout root and passes them to the private constructor. It has no inflate method, so
 * the row must already be inflated before bind is called.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.profile.R;

public final class PrivacyCenterCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView trailingIcon;

  /**
   * The parameter order is leadingIcon, trailingIcon, label, unlike the field order; because both
   * icons are ImageView, swapping those two arguments would still compile.
   */
  private PrivacyCenterCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon, @NonNull TextView label) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.label = label;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyCenterCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.j;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.B;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.E0;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Arguments follow the constructor order, so trailingIcon comes before label here; the root
      // cast runs only after all three lookups succeed.
      return new PrivacyCenterCategoryItemBinding((ConstraintLayout) rootView, leadingIcon, trailingIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
