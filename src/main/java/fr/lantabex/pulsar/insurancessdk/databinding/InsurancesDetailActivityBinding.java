/*
 * Binds the detail activity layout: a ConstraintLayout root with an app bar, a toolbar, a
 * RecyclerView list, a progress bar and a button inside a card. inflate inflates without
 * attaching, attaches when asked and passes the root to bind. bind looks up six children by id in
 * order and stops at the first one absent, throwing with its resource name; otherwise it builds
 * the binding. The coordinator field is not looked up at all: it is the root itself.
 */
package fr.lantabex.pulsar.insurancessdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.insurancessdk.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class InsurancesDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final MaterialButton externalAction;

  @NonNull
  public final MaterialCardView externalActionContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * The same object as rootView, so it is always present and never the cause of a missing-id
   * error.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final MaterialToolbar toolbar;

  private InsurancesDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton externalAction,
      @NonNull MaterialCardView externalActionContainer, @NonNull RecyclerView list,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ConstraintLayout coordinator,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.externalAction = externalAction;
    this.externalActionContainer = externalActionContainer;
    this.list = list;
    this.progressBar = progressBar;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsurancesDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsurancesDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout's own root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.insurances_detail_activity, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsurancesDetailActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The button and its card container are looked up separately, so a layout with the card but
      // no button still fails, naming external_action.
      id = R.id.external_action;
      MaterialButton externalAction = ViewBindings.findChildViewById(rootView, id);
      if (externalAction == null) {
        break missingId;
      }

      id = R.id.external_action_container;
      MaterialCardView externalActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalActionContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup happens here, because the root is reused; id still holds progress_bar at this
      // point, but nothing at this step can break out.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same ConstraintLayout is passed twice, as rootView and as coordinator.
      return new InsurancesDetailActivityBinding((ConstraintLayout) rootView, appBar, externalAction,
          externalActionContainer, list, progressBar, coordinator, toolbar);
    }
    // Example: if list is absent, app_bar and both external action ids pass, id is R.id.list and
    // the message ends in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
