/*
 * Binds the layout R.layout.V. bind finds five required views by id under the root, casts the root
 * to ConstraintLayout and builds the binding; inflate creates the tree first and then delegates to
 * bind. Callers then use the public fields instead of calling findViewById. A missing required
 * view ends bind with a NullPointerException that names its id.
 */
package fr.lantabex.pulsar.transfer.databinding;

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

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferPtopConfigurationActivityBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the bound tree; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ContentLoadingProgressBar ptopLoader;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView transferPtoPConfigurationRecyclerView;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar transferPtoPEditionLoader;

  /**
   * Receives the root and the five views that bind has already checked for null.
   */
  private TransferPtopConfigurationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ContentLoadingProgressBar ptopLoader,
      @NonNull MaterialToolbar toolbar, @NonNull RecyclerView transferPtoPConfigurationRecyclerView,
      @NonNull ToasterLoadingProgressBar toasterProgressBar) {
    this.rootView = rootView;
    this.transferPtoPEditionLoader = ViewBindings.findChildViewById(rootView, R.id.transferPtoPEditionLoader);
    this.appBar = appBar;
    this.ptopLoader = ptopLoader;
    this.toolbar = toolbar;
    this.transferPtoPConfigurationRecyclerView = transferPtoPConfigurationRecyclerView;
    this.toasterProgressBar = toasterProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPtopConfigurationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPtopConfigurationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own root, which bind requires. Attaching,
    // when asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPtopConfigurationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves the id of the first missing
    // view. The order is x, O2, P3, U5, V5.
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.O2;
      ContentLoadingProgressBar ptopLoader = ViewBindings.findChildViewById(rootView, id);
      if (ptopLoader == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.U5;
      RecyclerView transferPtoPConfigurationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transferPtoPConfigurationRecyclerView == null) {
        break missingId;
      }

      id = R.id.V5;
      ToasterLoadingProgressBar toasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById does not match rootView
      // itself. A root that is not a ConstraintLayout throws ClassCastException.
      return new TransferPtopConfigurationActivityBinding((ConstraintLayout) rootView, appBar,
          ptopLoader, toolbar, transferPtoPConfigurationRecyclerView, toasterProgressBar);
    }
    // Example: with only R.id.U5 absent, id is U5 at the break, and the exception message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
