/*
 * Gathers a ConstraintLayout-rooted layout into one object of typed references: an app bar with a
 * toolbar, a RecyclerView, a dock card, an action button and a loader. Callers either use inflate,
 * which loads layout u0 and then calls bind, or call bind on a root they inflated themselves. bind
 * checks the six children in order and throws for the first one that is absent.
 */
package fr.lantabex.pulsar.accounts.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class CustomTabsReorderActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ToasterLoadingProgressBar loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private CustomTabsReorderActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull ToasterLoadingProgressBar loader, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton actionButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dock = dock;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabsReorderActivityBinding bind(@NonNull View view) {
    // Set before every lookup so that, after a break, it identifies the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.V;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(view, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.K2;
      ToasterLoadingProgressBar loader = ViewBindings.findChildViewById(view, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.L3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.b4;
      MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null; the root cast throws
      // ClassCastException if the layout's top element is another type.
      return new CustomTabsReorderActivityBinding((ConstraintLayout) view, appBar, dock,
          loader, recyclerView, actionButton, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomTabsReorderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabsReorderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which bind
    // needs; the parent still supplies layout params, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.u0, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
