/*
 * Binds a category-detail screen: a ConstraintLayout with an AppBarLayout, a MaterialToolbar, a
 * progress bar and a RecyclerView. Besides binding an existing view, it can inflate its own
 * layout. Both inflate overloads lead to the three-argument one, which inflates R.layout.w,
 * optionally attaches it and then calls bind. bind checks d, P, n0 and N0 in order and throws a
 * NullPointerException naming the first one absent.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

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

import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class OffersDetailCategoryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private OffersDetailCategoryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersDetailCategoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is not attached, and its layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersDetailCategoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent, and attachment is done by hand below. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required view is still added to parent
    // before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static OffersDetailCategoryActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.P;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.n0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.N0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OffersDetailCategoryActivityBinding((ConstraintLayout) rootView, appBar,
          progressBar, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
