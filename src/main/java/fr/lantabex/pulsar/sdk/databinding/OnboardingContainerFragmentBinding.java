/*
 * Binds the views of an onboarding container layout. bind takes an already inflated root, finds
 * eight required children by resource id, and wraps them with the root in an immutable holder.
 * Callers reach the views through the public final fields and the root through getRoot. Lookups
 * run in a fixed order and stop at the first missing view, which is reported by its resource name
 * in a NullPointerException, so a partly bound object is never returned.
 */
package fr.lantabex.pulsar.sdk.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.sdk.R;
import fr.lantabex.pulsar.ui.widget.BulletProgressBar;

@SuppressLint({"UnknownNullness", "NullableProblems"})

public final class OnboardingContainerFragmentBinding implements ViewBinding {
  // Kept private and exposed only through getRoot, whose return type is narrowed to
  // ConstraintLayout.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final BulletProgressBar progressBullets;

  @NonNull
  public final TabLayout tabLayoutTop;

  @NonNull
  public final TabLayout tabLayoutBottom;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  // Private so that instances come only from bind, after every view has been found non-null.
  private OnboardingContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton secondaryButton, @NonNull BulletProgressBar progressBullets,
      @NonNull TabLayout tabLayoutTop, @NonNull TabLayout tabLayoutBottom,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelButton = cancelButton;
    this.secondaryButton = secondaryButton;
    this.progressBullets = progressBullets;
    this.tabLayoutTop = tabLayoutTop;
    this.tabLayoutBottom = tabLayoutBottom;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingContainerFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a failed lookup it still names the
    // view that was missing.
    int id;
    // The labelled block lets every failed null check fall through to one shared error path
    // instead of repeating the throw at each level.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout != null) {
        id = R.id.cancel_button;
        MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
          id = R.id.secondary_button;
          MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
          if (secondaryButton != null) {
            id = R.id.progress_bullets;
            BulletProgressBar progressBullets = ViewBindings.findChildViewById(rootView, id);
            if (progressBullets != null) {
              id = R.id.tab_layout_top;
              TabLayout tabLayoutTop = ViewBindings.findChildViewById(rootView, id);
              if (tabLayoutTop != null) {
                id = R.id.tab_layout_bottom;
                TabLayout tabLayoutBottom = ViewBindings.findChildViewById(rootView, id);
                if (tabLayoutBottom != null) {
                  id = R.id.toolbar;
                  MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                  if (toolbar != null) {
                    id = R.id.view_pager;
                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                      // The root is cast here, only once all eight children have been found. A
                      // root that is not a ConstraintLayout fails with a ClassCastException rather
                      // than the missing-view error.
                      return new OnboardingContainerFragmentBinding((ConstraintLayout) rootView,
                          appBarLayout, cancelButton, secondaryButton, progressBullets, tabLayoutTop,
                          tabLayoutBottom, toolbar, viewPager);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry. For example,
    // when cancel_button and toolbar are both absent, the message names only cancel_button,
    // because that lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
