/*
 * Gives typed access to the views of layout R.layout.l0, whose root is a ConstraintLayout. Callers
 * either inflate the layout through an inflate overload or pass an already-inflated tree to bind.
 * Both paths end in bind, which looks up seven child views by id in a fixed order. It builds the
 * instance through the private constructor only once every lookup has returned a view. Every field
 * is final, so an instance stays tied to the one tree it was bound to; a new tree needs a new call
 * to bind.
 */
package fr.lantabex.pulsar.transfer.databinding;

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

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferWeroConfigurationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar weroLoader;

  /**
   * Private, so the only way to get an instance is through bind, after all seven views were found
   * non-null.
   */
  private TransferWeroConfigurationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton secondButton, @NonNull MaterialCardView dock,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull ContentLoadingProgressBar weroLoader) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.appBarLayout = appBarLayout;
    this.secondButton = secondButton;
    this.dock = dock;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.weroLoader = weroLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroConfigurationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroConfigurationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout's own root. With
    // true, LayoutInflater would return the parent instead, and bind would search and cast the
    // wrong view. When attachToParent is true, parent must be non-null because addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWeroConfigurationActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides the error: a tree missing both R.id.u and R.id.X6 is
      // reported as R.id.u, because the walk stops at the first gap.
      id = R.id.u;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.L0;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Q0;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.X2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.X6;
      ContentLoadingProgressBar weroLoader = ViewBindings.findChildViewById(rootView, id);
      if (weroLoader == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. A root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view message.
      return new TransferWeroConfigurationActivityBinding((ConstraintLayout) rootView,
          firstButton, appBarLayout, secondButton, dock, recyclerView, toolbar, weroLoader);
    }
    // Reached only through a break. Each break comes right after the assignment that set id, so id
    // holds the lookup that failed, and getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
