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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final BulletProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout secondaryTabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private OnboardingContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull BulletProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull TabLayout secondaryTabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.secondaryTabLayout = secondaryTabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Looks up each required child in the order written, and the first one absent ends the search.
  // If the toolbar is missing, for example, the exception ends with the toolbar's full resource
  // name, and the view pager is never looked up.
  @NonNull
  public static OnboardingContainerFragmentBinding bind(@NonNull View rootView) {
    // Always holds the id currently being checked, so on failure it names the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout != null) {
        id = R.id.primary_button;
        MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
          id = R.id.secondary_button;
          MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
          if (secondaryButton != null) {
            id = R.id.progress_bar;
            BulletProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
              id = R.id.tab_layout;
              TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
              if (tabLayout != null) {
                id = R.id.secondary_tab_layout;
                TabLayout secondaryTabLayout = ViewBindings.findChildViewById(rootView, id);
                if (secondaryTabLayout != null) {
                  id = R.id.toolbar;
                  MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                  if (toolbar != null) {
                    id = R.id.view_pager;
                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                      // The root is cast only after every child is found. A root that is not a
                      // ConstraintLayout throws ClassCastException here instead of the
                      // missing-view error.
                      return new OnboardingContainerFragmentBinding((ConstraintLayout) rootView,
                          appBarLayout, primaryButton, secondaryButton, progressBar, tabLayout,
                          secondaryTabLayout, toolbar, viewPager);
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null; a successful lookup leaves the block through the
      // return above.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
