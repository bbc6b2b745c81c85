/*
 * Binds the tracking screen from R.layout.coach_tracking_activity. The screen is a RecyclerView
 * under an app bar and toolbar, with two progress bars of different project types. inflate builds
 * the tree and bind resolves the five children by id, in order. bind returns a binding only when
 * all five are present; otherwise it throws with the name of the first id it could not find.
 * getRoot gives the top-level ConstraintLayout.
 */
package fr.lantabex.pulsar.coach.databinding;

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

import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CoachTrackingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up under R.id.progressBar. It is a separate view from toasterProgressBar below, and
   * both must exist in the layout.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private CoachTrackingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull ToasterLoadingProgressBar toasterProgressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toasterProgressBar = toasterProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachTrackingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachTrackingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so passing true with a null parent fails
    // at addView, not inside the inflater.
    View root = inflater.inflate(R.layout.coach_tracking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its root is a ConstraintLayout. A root of
   * any other type passes the lookups and then fails at the cast with ClassCastException.
   */
  @NonNull
  public static CoachTrackingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toasterProgressBar;
      ToasterLoadingProgressBar toasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CoachTrackingActivityBinding((ConstraintLayout) rootView, appBarLayout, progressBar,
          recyclerView, toasterProgressBar, toolbar);
    }
    // Converts the failed id into its resource name. For example, a layout without the toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
