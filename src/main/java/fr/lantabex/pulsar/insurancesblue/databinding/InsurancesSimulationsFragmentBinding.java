/*
 * Wraps an already inflated fragment layout whose root is a ConstraintLayout, and exposes its
 * card, list, button and three included sub-layouts as typed fields. The static bind resolves each
 * child by id in a fixed order and wraps each included layout in that layout's own binding class.
 * It either returns a fully filled instance or throws, naming the first id it could not find.
 * Binding starts from an existing view, so callers inflate the layout themselves and pass its root
 * in.
 */
package fr.lantabex.pulsar.insurancesblue.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.insurancesblue.R;
import fr.lantabex.pulsar.subscription.databinding.SubscriptionInsurancesNoEligibleBinding;

public final class InsurancesSimulationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * Filled from the child with id no_content, so the field name and the id differ; the found view
   * is wrapped by InsurancesNoContentBinding.
   */
  @NonNull
  public final InsurancesNoContentBinding content;

  /**
   * Filled from the child with id no_eligible, wrapped by a binding class from the subscription
   * databinding package.
   */
  @NonNull
  public final SubscriptionInsurancesNoEligibleBinding cannotSubscribe;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final InsurancesShimmeringBinding shimmering;

  @NonNull
  public final MaterialButton subscribeAction;

  private InsurancesSimulationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull InsurancesNoContentBinding content,
      @NonNull SubscriptionInsurancesNoEligibleBinding cannotSubscribe,
      @NonNull RecyclerView list, @NonNull InsurancesShimmeringBinding shimmering,
      @NonNull MaterialButton subscribeAction) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.cannotSubscribe = cannotSubscribe;
    this.list = list;
    this.shimmering = shimmering;
    this.subscribeAction = subscribeAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all six children are found; the root must itself be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static InsurancesSimulationsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.no_content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the later ids are looked up.
      InsurancesNoContentBinding bindingContent = InsurancesNoContentBinding.bind(content);

      id = R.id.no_eligible;
      View cannotSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cannotSubscribe == null) {
        break missingId;
      }
      SubscriptionInsurancesNoEligibleBinding bindingCannotSubscribe = SubscriptionInsurancesNoEligibleBinding.bind(cannotSubscribe);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.shimmering;
      View shimmering = ViewBindings.findChildViewById(rootView, id);
      if (shimmering == null) {
        break missingId;
      }
      InsurancesShimmeringBinding bindingShimmering = InsurancesShimmeringBinding.bind(shimmering);

      id = R.id.subscribe_action;
      MaterialButton subscribeAction = ViewBindings.findChildViewById(rootView, id);
      if (subscribeAction == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded.
      return new InsurancesSimulationsFragmentBinding((ConstraintLayout) rootView, card, bindingContent,
          bindingCannotSubscribe, list, bindingShimmering, subscribeAction);
    }
    // id still holds the lookup that failed, so getResourceName yields a name in the form
    // package:id/entry; for example, it ends in id/list when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
