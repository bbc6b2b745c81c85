/*
 * Binds an activity layout whose root also serves as the content container and which embeds the
 * selection layout. inflate or inflateAndAttach builds the tree and calls bind. bind finds the app
 * bar, reuses the root as contentLayout, binds the embedded layout through
 * ThresholdsModificationSelectionFragmentBinding.bind and then finds the toolbar. It throws on the
 * first missing id.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.cards.R;

public final class ThresholdsIncreaseActivityBinding implements ViewBinding {
  public final AppBarLayout appBarLayout;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  public final ConstraintLayout contentLayout;

  public final ThresholdsModificationSelectionFragmentBinding selectionFragmentBinding;

  public final MaterialToolbar toolbar;

  private final ConstraintLayout rootLayout;

  private ThresholdsIncreaseActivityBinding(ConstraintLayout rootLayout,
      AppBarLayout appBarLayout, ConstraintLayout contentLayout,
      ThresholdsModificationSelectionFragmentBinding selectionFragmentBinding,
      MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.selectionFragmentBinding = selectionFragmentBinding;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ThresholdsIncreaseActivityBinding inflate(LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  public static ThresholdsIncreaseActivityBinding inflateAndAttach(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching, when requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.O0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThresholdsIncreaseActivityBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.i;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No lookup is needed, because the root is the content container; the cast happens before
      // the remaining checks, so a root that is not a ConstraintLayout throws ClassCastException
      // even when later views are also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.v6;
      View selectionFragmentBinding = ViewBindings.findChildViewById(rootView, id);
      if (selectionFragmentBinding == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own message if the embedded layout
      // lacks a view, and the outer id is never reported in that case. Example: with R.id.v6
      // present but its R.id.D2 child absent, the error names D2.
      ThresholdsModificationSelectionFragmentBinding binding_selectionFragmentBinding = ThresholdsModificationSelectionFragmentBinding.bind(selectionFragmentBinding);

      // The toolbar is checked after the nested bind, so a missing toolbar only surfaces once the
      // embedded layout is complete.
      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ThresholdsIncreaseActivityBinding((ConstraintLayout) rootView, appBarLayout,
          contentLayout, binding_selectionFragmentBinding, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
