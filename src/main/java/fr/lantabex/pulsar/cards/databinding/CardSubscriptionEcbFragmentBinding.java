/*
 * Gives typed access to a ConstraintLayout-rooted layout that holds a list and a loader. There is
 * no inflate method; the caller supplies an inflated root to bind. bind resolves both children by
 * id and throws NullPointerException naming the first missing one. A returned instance always has
 * both views.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CardSubscriptionEcbFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ContentLoadingProgressBar ecbSubscriptionLoader;

  /**
   * Parameter order differs from lookup order, but the two types differ, so a swap would fail to
   * compile.
   */
  private CardSubscriptionEcbFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ContentLoadingProgressBar ecbSubscriptionLoader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.ecbSubscriptionLoader = ecbSubscriptionLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; it is cast only after both lookups succeed.
   */
  @NonNull
  public static CardSubscriptionEcbFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // ecbSubscriptionLoader is looked up before recyclerView, so when both are absent the error names
    // i3.
    missingId: {
      id = R.id.i3;
      ContentLoadingProgressBar ecbSubscriptionLoader = ViewBindings.findChildViewById(rootView, id);
      if (ecbSubscriptionLoader == null) {
        break missingId;
      }

      id = R.id.d5;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CardSubscriptionEcbFragmentBinding((ConstraintLayout) rootView, recyclerView, ecbSubscriptionLoader);
    }
    // id is d5 when only the list is missing, since the loader lookup ran first and succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
