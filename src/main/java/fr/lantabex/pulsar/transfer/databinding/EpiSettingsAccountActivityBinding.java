/*
 * Inflates or binds a ConstraintLayout screen and exposes its app bar, toolbar, a card named dock,
 * a button, a loading indicator and a RecyclerView as final fields. Both inflate overloads
 * delegate to bind, which looks up the six children in sequence. It throws a NullPointerException
 * naming the first id it cannot find. A child of the wrong type fails with ClassCastException at
 * its assignment instead.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class EpiSettingsAccountActivityBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final MaterialButton button;

  public final MaterialCardView dock;

  public final ContentLoadingProgressBar epiLoader;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  /**
   * Parameters follow lookup order, which puts dock before button. This differs from the field
   * declaration order.
   */
  private EpiSettingsAccountActivityBinding(ConstraintLayout root, AppBarLayout appBar,
      MaterialCardView dock, MaterialButton button, ContentLoadingProgressBar epiLoader,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.dock = dock;
    this.button = button;
    this.epiLoader = epiLoader;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for a detached inflate with no parent, leaving the caller to place the root view.
   */
  public static EpiSettingsAccountActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EpiSettingsAccountActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added afterwards, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpiSettingsAccountActivityBinding bind(View rootView) {
    // Tracks the current lookup so the failure path below can report which view was absent.
    int id;
    // A break here skips the constructor. For example, when dock is null, button, epiLoader,
    // recyclerView and toolbar are never looked up and id keeps the dock value.
    missingId: {
      id = R.id.p;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.r0;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.s0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.u0;
      ContentLoadingProgressBar epiLoader = ViewBindings.findChildViewById(rootView, id);
      if (epiLoader == null) {
        break missingId;
      }

      id = R.id.P1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.x2;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise ClassCastException is
      // thrown before any binding exists.
      return new EpiSettingsAccountActivityBinding((ConstraintLayout) rootView, appBar, dock, button, epiLoader,
          recyclerView, toolbar);
    }
    // Only reached through a break, when id holds the missing view's id; the name comes back as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
