/*
 * Binds a row whose root is a ConstraintLayout to typed fields for its image, its text and a
 * MaterialRadioButton. bind is the only entry point. It takes an already-inflated view and finds
 * the three children by ID in order. It throws naming the first one missing; otherwise it builds
 * the binding through the private constructor.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import fr.lantabex.pulsar.accounts.R;

public final class CategorizationChildCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categorizationChildCategoryItemImage;

  @NonNull
  public final TextView categorizationChildCategoryItemText;

  @NonNull
  public final MaterialRadioButton categorizationChildCategoryItemRadioButton;

  private CategorizationChildCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categorizationChildCategoryItemImage,
      @NonNull TextView categorizationChildCategoryItemText,
      @NonNull MaterialRadioButton categorizationChildCategoryItemRadioButton) {
    this.rootView = rootView;
    this.categorizationChildCategoryItemImage = categorizationChildCategoryItemImage;
    this.categorizationChildCategoryItemText = categorizationChildCategoryItemText;
    this.categorizationChildCategoryItemRadioButton = categorizationChildCategoryItemRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * R.id.e2 and R.id.D2 are the same IDs CategorizationParentCategoryItemBinding uses for its
   * image and text, so each layout bound by either class needs them. Only the third lookup
   * differs: R.id.J3 here and R.id.j3 there. The final cast throws ClassCastException if the root
   * is not a ConstraintLayout.
   */
  @NonNull
  public static CategorizationChildCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.e2;
      ImageView categorizationChildCategoryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (categorizationChildCategoryItemImage == null) {
        break missingId;
      }

      id = R.id.D2;
      TextView categorizationChildCategoryItemText = ViewBindings.findChildViewById(rootView, id);
      if (categorizationChildCategoryItemText == null) {
        break missingId;
      }

      id = R.id.J3;
      MaterialRadioButton categorizationChildCategoryItemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (categorizationChildCategoryItemRadioButton == null) {
        break missingId;
      }

      return new CategorizationChildCategoryItemBinding((ConstraintLayout) rootView,
          categorizationChildCategoryItemImage, categorizationChildCategoryItemText,
          categorizationChildCategoryItemRadioButton);
    }
    // Reached only by a break, so id is the first of the three IDs not found, and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
