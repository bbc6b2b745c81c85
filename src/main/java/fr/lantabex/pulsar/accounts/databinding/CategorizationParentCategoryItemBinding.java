/*
 * Binds a row with a ConstraintLayout root to two ImageViews and a TextView. bind receives an
 * inflated view and looks up the three children by ID in a fixed order. It throws naming the first
 * missing one; otherwise it passes them by position to the constructor.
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

public final class CategorizationParentCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categorizationParentCategoryItemImage;

  @NonNull
  public final TextView categorizationParentCategoryItemText;

  @NonNull
  public final ImageView categorizationParentCategoryItemWizardImageView;

  /**
   * The two ImageView parameters share a type, so passing them in each other's slot would still
   * compile but bind the wrong views.
   */
  private CategorizationParentCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categorizationParentCategoryItemImage,
      @NonNull TextView categorizationParentCategoryItemText,
      @NonNull ImageView categorizationParentCategoryItemWizardImageView) {
    this.rootView = rootView;
    this.categorizationParentCategoryItemImage = categorizationParentCategoryItemImage;
    this.categorizationParentCategoryItemText = categorizationParentCategoryItemText;
    this.categorizationParentCategoryItemWizardImageView = categorizationParentCategoryItemWizardImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorizationParentCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.e2;
      ImageView categorizationParentCategoryItemImage = ViewBindings.findChildViewById(rootView, id);
      if (categorizationParentCategoryItemImage == null) {
        break missingId;
      }

      id = R.id.D2;
      TextView categorizationParentCategoryItemText = ViewBindings.findChildViewById(rootView, id);
      if (categorizationParentCategoryItemText == null) {
        break missingId;
      }

      // The only lookup that differs from CategorizationChildCategoryItemBinding, which checks
      // R.id.J3 at this step for its radio button.
      id = R.id.j3;
      ImageView categorizationParentCategoryItemWizardImageView = ViewBindings.findChildViewById(rootView, id);
      if (categorizationParentCategoryItemWizardImageView == null) {
        break missingId;
      }

      return new CategorizationParentCategoryItemBinding((ConstraintLayout) rootView,
          categorizationParentCategoryItemImage, categorizationParentCategoryItemText,
          categorizationParentCategoryItemWizardImageView);
    }
    // Runs only after a break, and id names the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
