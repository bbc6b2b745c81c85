/*
 * Holds the views of an activity layout rooted at a ConstraintLayout: an app bar, a toolbar, a
 * list and two kinds of progress bar. inflate builds the tree from R.layout.b and passes its root
 * to bind. bind checks each child in a fixed order and either returns a binding with every field
 * set or throws naming the first child it could not find.
 */
package fr.lantabex.pulsar.directdebit.databinding;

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

import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CoreMandateDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The two progress bar fields are distinct children, found under ids g0 and H0.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToasterLoadingProgressBar toasterLoadingProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private CoreMandateDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull ToasterLoadingProgressBar toasterLoadingProgressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.recyclerView = recyclerView;
    this.toasterLoadingProgressBar = toasterLoadingProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root carries no parent
   * layout params.
   */
  @NonNull
  public static CoreMandateDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreMandateDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true the inflater would return the parent instead of the new root, so
    // false is passed and the root is added by hand below.
    View root = inflater.inflate(R.layout.b, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreMandateDetailActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookups run h, g0, j0, H0, I0; a null at any step skips the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.h;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.g0;
      ContentLoadingProgressBar contentLoadingProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.j0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.H0;
      ToasterLoadingProgressBar toasterLoadingProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (toasterLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.I0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only once all five children are found; a root of another type throws
      // ClassCastException here.
      return new CoreMandateDetailActivityBinding((ConstraintLayout) rootView, appBarLayout,
          contentLoadingProgressBar, recyclerView, toasterLoadingProgressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
