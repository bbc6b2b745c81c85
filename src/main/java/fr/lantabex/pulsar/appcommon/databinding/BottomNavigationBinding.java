/*
 * Binds a bottom navigation block rooted in a ConstraintLayout and exposes its coordinator,
 * divider, navigation view and loading progress bar. The tutorial fragment bindings use it as a
 * nested binding, calling bind on the view they find under bottom_navigation. bind requires all
 * four children and throws NullPointerException naming the first one missing.
 */
package fr.lantabex.pulsar.appcommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.lantabex.pulsar.appcommon.R;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class BottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Divider divider;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Looked up under the loading_progress_bar id.
   */
  @NonNull
  public final ToasterLoadingProgressBar progressBar;

  private BottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull Divider divider,
      @NonNull BottomNavigationView bottomNav, @NonNull ToasterLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.divider = divider;
    this.bottomNav = bottomNav;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups must succeed; the first null breaks out with id still naming that lookup.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }
      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      id = R.id.loading_progress_bar;
      ToasterLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise the cast throws ClassCastException
      // rather than the missing-view NullPointerException.
      return new BottomNavigationBinding((ConstraintLayout) rootView, coordinator, divider,
          bottomNav, progressBar);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
