/*
 * Binds a field header rooted at a ConstraintLayout with a description, a security icon and a
 * security label. bind looks up h0, i0 and k0 in that order, throws naming the first absent one,
 * and casts the root only after all three are found.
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

public final class AggregationBankFieldHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView securityIconView;

  @NonNull
  public final TextView securityView;

  private AggregationBankFieldHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionView, @NonNull ImageView securityIconView,
      @NonNull TextView securityView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.securityIconView = securityIconView;
    this.securityView = securityView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankFieldHeaderBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    int id;
    missingId: {
      // These are the same three ids the decoupled binding uses for its description, icon and
      // progress description views.
      id = R.id.h0;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.i0;
      // The generic lookup result is cast by this assignment, so a view under i0 that is not an
      // ImageView fails with ClassCastException.
      ImageView securityIconView = ViewBindings.findChildViewById(rootView, id);
      if (securityIconView == null) {
        break missingId;
      }

      id = R.id.k0;
      TextView securityView = ViewBindings.findChildViewById(rootView, id);
      if (securityView == null) {
        break missingId;
      }

      return new AggregationBankFieldHeaderBinding((ConstraintLayout) rootView, descriptionView,
          securityIconView, securityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
