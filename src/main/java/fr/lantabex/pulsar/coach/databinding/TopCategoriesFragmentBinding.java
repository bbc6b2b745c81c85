/*
 * Holds the views of a top categories page: a RecyclerView and two loading indicators inside a
 * FrameLayout root. Only bind is offered, so the caller passes in a tree it has already inflated.
 * bind resolves each view by id and throws NullPointerException for the first one that is absent.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TopCategoriesFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ContentLoadingProgressBar contentLoadingProgressBar;

  public final RecyclerView recyclerView;

  public final ToasterLoadingProgressBar toasterLoadingProgressBar;

  private TopCategoriesFragmentBinding(FrameLayout rootView,
      ContentLoadingProgressBar contentLoadingProgressBar, RecyclerView recyclerView,
      ToasterLoadingProgressBar toasterLoadingProgressBar) {
    this.rootView = rootView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.recyclerView = recyclerView;
    this.toasterLoadingProgressBar = toasterLoadingProgressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups decides which id is reported when several are absent. If both
   * recycler_view and toaster_loading_progress_bar are absent, the message names recycler_view,
   * because the search stops there.
   */
  public static TopCategoriesFragmentBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.content_loading_progress_bar;
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toaster_loading_progress_bar;
      ToasterLoadingProgressBar toasterLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterLoadingProgressBar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed.
      return new TopCategoriesFragmentBinding((FrameLayout) rootView, contentLoadingProgressBar,
          recyclerView, toasterLoadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
