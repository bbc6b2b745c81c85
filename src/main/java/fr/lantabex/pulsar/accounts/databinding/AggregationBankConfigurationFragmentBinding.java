/*
 * Binds a fragment layout whose root is a FrameLayout holding a RecyclerView, a loader and a
 * toaster. bind finds the three children by id, throws naming the first absent one, and only then
 * casts the root and calls the private constructor. There is no inflate method, so the caller
 * supplies an already inflated view.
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

public final class AggregationBankConfigurationFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  private AggregationBankConfigurationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ContentLoadingProgressBar loader,
      @NonNull ToasterLoadingProgressBar toaster) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loader = loader;
    this.toaster = toaster;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregationBankConfigurationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required child view that is absent.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if it and a later child were both missing, id j is
      // the one reported.
      id = R.id.j;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // K2 and U4 are the same ids the choices activity binding uses for its loader and toaster.
      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      return new AggregationBankConfigurationFragmentBinding((FrameLayout) rootView, recyclerView,
          loader, toaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
