/*
 * Binds a layout made of an app bar, a RecyclerView and a toolbar, following the same
 * inflate-then-bind path as the other activity bindings in this package. inflate or
 * inflateAndAttach builds the tree, and bind checks the three required ids in order. bind then
 * either builds the binding or throws, naming the first id it could not find.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.cards.R;

public final class ThresholdsDetailsActivityBinding implements ViewBinding {
  public final AppBarLayout appBarLayout;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  private final ConstraintLayout rootLayout;

  private ThresholdsDetailsActivityBinding(ConstraintLayout rootLayout,
      AppBarLayout appBarLayout, RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ThresholdsDetailsActivityBinding inflate(LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  public static ThresholdsDetailsActivityBinding inflateAndAttach(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only R.layout.M0 is inflated here; bind itself accepts any tree with a ConstraintLayout root
    // that holds the three ids.
    View root = inflater.inflate(R.layout.M0, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThresholdsDetailsActivityBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookups go app bar, list, toolbar; if the list and the toolbar are both absent, R.id.j6
    // is the id reported.
    missingId: {
      id = R.id.i;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.j6;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast is reached only after all three views are found, so a root of the wrong type
      // surfaces as ClassCastException rather than a missing-view message.
      return new ThresholdsDetailsActivityBinding((ConstraintLayout) rootView, appBarLayout,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
