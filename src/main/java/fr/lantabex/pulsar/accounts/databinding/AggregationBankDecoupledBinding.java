/*
 * Binds a view rooted at a ConstraintLayout that shows a description, an icon, a progress bar and
 * two further text views. bind looks up the five children in the order h0, i0, k0, k1, V1 and
 * stops at the first missing one, turning its id into a resource name for the
 * NullPointerException. Only when all five exist is the root cast and the private constructor
 * called.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationBankDecoupledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView progressDescriptionView;

  @NonNull
  public final ProgressBar progressView;

  /**
   * A TextView, separate from the ProgressBar in progressView; bind fills it from id V1.
   */
  @NonNull
  public final TextView progressView0;

  private AggregationBankDecoupledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionView, @NonNull ImageView iconView,
      @NonNull TextView progressDescriptionView, @NonNull ProgressBar progressView,
      @NonNull TextView progressView0) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.progressDescriptionView = progressDescriptionView;
    this.progressView = progressView;
    this.progressView0 = progressView0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankDecoupledBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    int id;
    missingId: {
      // h0, i0 and k0 are also the three ids the field header binding looks up, there under other
      // field names.
      id = R.id.h0;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.k0;
      TextView progressDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (progressDescriptionView == null) {
        break missingId;
      }

      id = R.id.k1;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.V1;
      TextView progressView0 = ViewBindings.findChildViewById(rootView, id);
      if (progressView0 == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a wrong root type surfaces as ClassCastException
      // only when every child was found.
      return new AggregationBankDecoupledBinding((ConstraintLayout) rootView, descriptionView,
          iconView, progressDescriptionView, progressView, progressView0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
