/*
 * Binds a layout with a ConstraintLayout root, a MaterialCheckBox and an ImageView, found by
 * R.id.B and then R.id.M. There is no inflate method, so callers inflate the view and pass its
 * root to bind. bind throws a NullPointerException naming the first of the two ids that has no
 * matching view.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import fr.lantabex.pulsar.coach.R;

public final class CoachAccountChoiceSectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox accountLabel;

  @NonNull
  public final ImageView sectionBackground;

  private CoachAccountChoiceSectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox accountLabel, @NonNull ImageView sectionBackground) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.sectionBackground = sectionBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachAccountChoiceSectionListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed. A missing R.id.B stops the checks before R.id.M is tried.
    missingId: {
      id = R.id.B;
      MaterialCheckBox accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.M;
      ImageView sectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (sectionBackground == null) {
        break missingId;
      }

      return new CoachAccountChoiceSectionListItemBinding((ConstraintLayout) rootView, accountLabel,
          sectionBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
