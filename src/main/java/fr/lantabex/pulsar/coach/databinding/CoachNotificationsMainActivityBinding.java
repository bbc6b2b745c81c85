/*
 * Binds the notifications main screen to typed fields. inflate builds the view tree from
 * R.layout.coach_notifications_main_activity and passes it to bind. bind finds the app bar, the
 * included error block, the list and the toolbar by id, in that order. The error block is exposed
 * as its own nested binding, not as a plain view. If a required child cannot be found, no binding
 * is built and an exception naming that child's resource id is thrown.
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
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding;

public final class CoachNotificationsMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ErrorGenericServiceUnavailableLayoutBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has found its view, so no argument here is
   * null.
   */
  private CoachNotificationsMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull ErrorGenericServiceUnavailableLayoutBinding errorLayout,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root takes no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it.
    // Attaching happens by hand just below, so passing true for attachToParent needs a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.coach_notifications_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachNotificationsMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class. A child missing inside it is
      // therefore reported by that class, and the lookups after this point never run.
      ErrorGenericServiceUnavailableLayoutBinding binding_errorLayout = ErrorGenericServiceUnavailableLayoutBinding.bind(errorLayout);

      // This id differs from the field name recyclerView, so renaming one side means updating this
      // lookup to match.
      id = R.id.notificationsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CoachNotificationsMainActivityBinding((ConstraintLayout) rootView, appBarLayout,
          binding_errorLayout, recyclerView, toolbar);
    }
    // Reached only through a break, while id still holds the failed lookup. For example, a layout
    // without the toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
