/*
 * Creates or binds a layout with a ConstraintLayout root, an AppBarLayout, a RecyclerView and a
 * MaterialToolbar. The inflate overloads inflate the layout resource and pass its root to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first one
 * absent.
 */
package fr.lantabex.pulsar.login.databinding;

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

import fr.lantabex.pulsar.login.R;

public final class OtherAppsAndServicesHomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView mainListRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private OtherAppsAndServicesHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView mainListRecyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mainListRecyclerView = mainListRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Shorthand for inflating without a parent; the resulting root is not attached to any view.
   */
  @NonNull
  public static OtherAppsAndServicesHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherAppsAndServicesHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so attaching happens only through the addView call below. A
    // true attachToParent with a null parent throws NullPointerException there, before bind is
    // reached.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherAppsAndServicesHomeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Order is R.id.f, then J1, then k2; once one is absent, the rest are skipped and id keeps the
    // failing value.
    id = R.id.f;
    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (appBarLayout != null) {
      id = R.id.J1;
      RecyclerView mainListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainListRecyclerView != null) {
        id = R.id.k2;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // rootView must itself be the ConstraintLayout root; the cast is unchecked and throws
          // ClassCastException otherwise.
          return new OtherAppsAndServicesHomeActivityBinding((ConstraintLayout) rootView, appBarLayout, mainListRecyclerView, toolbar);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
