/*
 * Binds an item layout whose LinearLayout root holds a ContentLoadingProgressBar, which is exposed
 * as the only public field. bind is the only entry point here; there is no inflate method, so the
 * caller inflates the view first and then passes its root in.
 */
package fr.lantabex.pulsar.sdkcenet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.sdkcenet.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class CeNetRecyclerviewLoaderListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ContentLoadingProgressBar progressBar;

  private CeNetRecyclerviewLoaderListItemBinding(LinearLayout rootView,
      ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only one lookup runs, so a failure always reports progress_bar. On success the cast requires
   * rootView to be a LinearLayout, or a ClassCastException is thrown instead.
   */
  public static CeNetRecyclerviewLoaderListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CeNetRecyclerviewLoaderListItemBinding((LinearLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
