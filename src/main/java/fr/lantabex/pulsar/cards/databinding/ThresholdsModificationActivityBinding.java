/*
 * Binds an activity layout whose RelativeLayout root holds an app bar, a FrameLayout and a
 * toolbar, with the root also used as contentLayout. Callers inflate through inflate or
 * inflateAndAttach, which both end in bind. bind checks three ids in order and throws, naming the
 * first one absent.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.cards.R;

public final class ThresholdsModificationActivityBinding implements ViewBinding {
  public final AppBarLayout appBarLayout;

  public final FrameLayout frameLayout;

  public final RelativeLayout contentLayout;

  public final MaterialToolbar toolbar;

  /**
   * Typed as RelativeLayout, unlike the other bindings here whose root is a ConstraintLayout, so
   * this layout's top element must be a RelativeLayout.
   */
  private final RelativeLayout rootLayout;

  private ThresholdsModificationActivityBinding(RelativeLayout rootLayout,
      AppBarLayout appBarLayout, FrameLayout frameLayout, RelativeLayout contentLayout,
      MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ThresholdsModificationActivityBinding inflate(LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  public static ThresholdsModificationActivityBinding inflateAndAttach(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q0, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThresholdsModificationActivityBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.i;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.R1;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast sits between the frame and toolbar checks, so a root of another type throws
      // ClassCastException only after the app bar and frame have been found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here and stored as both rootLayout and contentLayout, so both
      // fields refer to the same view.
      return new ThresholdsModificationActivityBinding((RelativeLayout) rootView, appBarLayout,
          frameLayout, contentLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
