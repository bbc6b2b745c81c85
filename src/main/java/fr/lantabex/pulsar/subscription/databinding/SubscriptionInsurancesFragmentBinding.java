/*
 * Binds the insurances fragment layout: a ConstraintLayout root with a progress bar, a list, and
 * an included no-eligible section that is bound through its own binding class. bind resolves each
 * of these by id in turn and raises a NullPointerException naming the first one that is missing.
 */
package fr.lantabex.pulsar.subscription.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.subscription.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class SubscriptionInsurancesFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ContentLoadingProgressBar progressBar;

  /**
   * Nested binding for the included section, whose views are reached as
   * noEligible.noEligibleButton and so on.
   */
  public final SubscriptionInsurancesNoEligibleBinding noEligible;

  public final RecyclerView recyclerView;

  private SubscriptionInsurancesFragmentBinding(ConstraintLayout rootView,
      ContentLoadingProgressBar progressBar, SubscriptionInsurancesNoEligibleBinding noEligible,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.noEligible = noEligible;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SubscriptionInsurancesFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.no_eligible;
      View noEligible = ViewBindings.findChildViewById(rootView, id);
      if (noEligible == null) {
        break missingId;
      }
      // Delegates to the nested bind, which throws its own exception naming an inner id such as
      // no_eligible_text if that section lacks a view. This happens before recycler_view is
      // checked.
      SubscriptionInsurancesNoEligibleBinding binding_noEligible =
          SubscriptionInsurancesNoEligibleBinding.bind(noEligible);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SubscriptionInsurancesFragmentBinding((ConstraintLayout) rootView, progressBar,
          binding_noEligible, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
