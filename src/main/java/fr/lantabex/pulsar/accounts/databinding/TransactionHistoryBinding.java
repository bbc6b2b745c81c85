/*
 * Binds an inflated layout with a FrameLayout root to two required child views and one nested
 * TransactionListShimmeringBinding. bind finds each by id under the root and stops with a
 * NullPointerException naming the first id that is absent. Otherwise it builds the nested binding
 * from its found view and passes everything to the private constructor. getRoot hands back the
 * root, typed as FrameLayout.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.recyclerview.pagination.PaginatedRecyclerView;

public final class TransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PaginatedRecyclerView recyclerView;

  /**
   * A nested binding rather than a view, built in bind from the view found under its id.
   */
  @NonNull
  public final TransactionListShimmeringBinding shimmerBinding;

  private TransactionHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull PaginatedRecyclerView recyclerView,
      @NonNull TransactionListShimmeringBinding shimmerBinding) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.shimmerBinding = shimmerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block to the error code, with id holding the id just
    // tried.
    missingId: {
      id = R.id.E1;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.L3;
      PaginatedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.r4;
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // The nested bind runs only after its root view was found, so it never receives null from
      // this method.
      TransactionListShimmeringBinding shimmerBinding = TransactionListShimmeringBinding.bind(shimmerView);

      // The root is cast to FrameLayout only after all lookups succeed; a root of another type
      // fails here with ClassCastException.
      return new TransactionHistoryBinding((FrameLayout) rootView, contentFrame, recyclerView,
          shimmerBinding);
    }
    // Reached only through a break; the full resource name of the missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
