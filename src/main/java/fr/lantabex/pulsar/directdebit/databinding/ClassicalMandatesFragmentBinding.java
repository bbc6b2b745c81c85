/*
 * Holds the views of a fragment layout rooted at a ConstraintLayout, with a list, a nested
 * shimmering layout and a ToasterLoadingProgressBar. bind takes an already inflated root, looks up
 * each child in order and either returns the binding or throws naming the first child it could not
 * find. Along the way the shimmering child is turned into its own CoreMandateShimmeringBinding.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class ClassicalMandatesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view, built from the child with id R.id.r0.
   */
  @NonNull
  public final CoreMandateShimmeringBinding shimmering;

  @NonNull
  public final ToasterLoadingProgressBar toasterLoadingProgressBar;

  private ClassicalMandatesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CoreMandateShimmeringBinding shimmering,
      @NonNull ToasterLoadingProgressBar toasterLoadingProgressBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shimmering = shimmering;
    this.toasterLoadingProgressBar = toasterLoadingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassicalMandatesFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.k0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.r0;
      View shimmeringView = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringView == null) {
        break missingId;
      }
      // Runs only after the child exists; any exception thrown by
      // CoreMandateShimmeringBinding.bind passes through unchanged instead of producing the
      // message below.
      CoreMandateShimmeringBinding shimmeringBinding =
          CoreMandateShimmeringBinding.bind(shimmeringView);

      id = R.id.H0;
      ToasterLoadingProgressBar toasterLoadingProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (toasterLoadingProgressBar == null) {
        break missingId;
      }

      return new ClassicalMandatesFragmentBinding((ConstraintLayout) rootView, recyclerView,
          shimmeringBinding, toasterLoadingProgressBar);
    }
    // id is k0, r0 or H0, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
