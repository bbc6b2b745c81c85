/*
 * Binds the my-requests screen layout: a ConstraintLayout holding a RecyclerView, a
 * SwipeRefreshLayout, a ContentLoadingProgressBar, an empty text, a ShimmeringFrameLayout and two
 * included sub-layouts. bind resolves each child by id. For the two included views it immediately
 * delegates to MyRequestsErrorMessageBinding.bind and MyRequestsNocontentBinding.bind, so the
 * nested holders are exposed as fields. Any missing view aborts with a NullPointerException naming
 * its resource. The finished object only hands out the views it was built with.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class MyRequestsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ShimmeringFrameLayout shimmerLayout;

  /**
   * Nested holder for the included error layout. Its children, including T and L0, are searched
   * only inside that subtree, so the ids it shares with noContent do not clash.
   */
  @NonNull
  public final MyRequestsErrorMessageBinding errorMessage;

  @NonNull
  public final MyRequestsNocontentBinding noContent;

  private MyRequestsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull TextView emptyText,
      @NonNull ShimmeringFrameLayout shimmerLayout,
      @NonNull MyRequestsErrorMessageBinding errorMessage,
      @NonNull MyRequestsNocontentBinding noContent) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.shimmerLayout = shimmerLayout;
    this.errorMessage = errorMessage;
    this.noContent = noContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.D;
      View errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      // Binding the included layout right away means a view missing inside it throws from the
      // nested bind, with that layout's id in the message, before any later lookup here runs.
      MyRequestsErrorMessageBinding binding_errorMessage = MyRequestsErrorMessageBinding.bind(errorMessage);

      id = R.id.P;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.c0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.h0;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.j0;
      View noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }
      // Same early delegation as for errorMessage; the nested cast fails unless this included view
      // is a LinearLayout.
      MyRequestsNocontentBinding binding_noContent = MyRequestsNocontentBinding.bind(noContent);

      id = R.id.A0;
      ShimmeringFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.H0;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Lookup order only decides which absent view is reported first. The constructor receives
      // views by role, so the holder is the same whatever order the lookups run in.
      return new MyRequestsFragmentBinding((ConstraintLayout) rootView, recyclerView, swipeRefresh,
          progressBar, emptyText, shimmerLayout, binding_errorMessage, binding_noContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
