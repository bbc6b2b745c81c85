/*
 * Binds the views of R.layout.A0, a ConstraintLayout with an app bar, toolbar, RecyclerView and
 * two progress widgets, to typed final fields. inflate builds the tree detached, attaches it on
 * request and passes the root to bind. bind resolves five ids in order and throws a
 * NullPointerException naming the first absent one.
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

public final class WeroContactsFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * Typed as the project's ToasterLoadingProgressBar, distinct from the ContentLoadingProgressBar
   * in loader; bind requires the view at R.id.L3 to be of this class.
   */
  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialToolbar toolbar;

  private WeroContactsFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView contacts,
      @NonNull ContentLoadingProgressBar loader,
      @NonNull ToasterLoadingProgressBar toaster, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contacts = contacts;
    this.loader = loader;
    this.toaster = toaster;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeroContactsFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeroContactsFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent supplies layout params; parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, as the return casts it; lookups search below the root and
   * give null for an absent id.
   */
  @NonNull
  public static WeroContactsFilterListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.w0;
      RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.W1;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.L3;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all five lookups have found a view.
      return new WeroContactsFilterListBinding((ConstraintLayout) rootView, appBar, contacts,
          loader, toaster, toolbar);
    }
    // Turns the int id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
