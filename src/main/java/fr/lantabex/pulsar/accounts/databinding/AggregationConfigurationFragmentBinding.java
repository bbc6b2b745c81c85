/*
 * Binds a FrameLayout screen holding the bankConnections RecyclerView and two progress widgets, a
 * ContentLoadingProgressBar and a ToasterLoadingProgressBar. bind fetches the three children by id
 * in order and wraps them with the root. It throws a NullPointerException naming the first id that
 * cannot be found.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AggregationConfigurationFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bankConnections;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  private AggregationConfigurationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bankConnections, @NonNull ContentLoadingProgressBar loader,
      @NonNull ToasterLoadingProgressBar toaster) {
    this.rootView = rootView;
    this.bankConnections = bankConnections;
    this.loader = loader;
    this.toaster = toaster;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationConfigurationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.g0;
      RecyclerView bankConnections = ViewBindings.findChildViewById(rootView, id);
      if (bankConnections == null) {
        break missingId;
      }

      id = R.id.K2;
      // R.id.K2 is the same id constant that the deeplink and card incur bindings use for their
      // ContentLoadingProgressBar.
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.U4;
      // The toaster lookup comes last, so its id is reported only when the list and the loader are
      // both present.
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      // The FrameLayout cast comes last. If rootView is of another class, ClassCastException is
      // thrown even though all three children were found.
      return new AggregationConfigurationFragmentBinding((FrameLayout) rootView, bankConnections,
          loader, toaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
