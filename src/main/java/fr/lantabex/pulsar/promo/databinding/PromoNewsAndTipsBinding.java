/*
 * Exposes the promo_news_and_tips layout's app bar, toolbar, loading bar and list as typed final
 * fields. inflate builds the tree and delegates to bind. bind finds the four children by id in
 * order, throws naming the first one missing, and otherwise wraps them with the ConstraintLayout
 * root.
 */
package fr.lantabex.pulsar.promo.databinding;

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

import fr.lantabex.pulsar.promo.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class PromoNewsAndTipsBinding implements ViewBinding {

  public final AppBarLayout appBarLayout;

  /**
   * Bound to R.id.progress_bar and typed as the shared ContentLoadingProgressBar widget.
   */
  public final ContentLoadingProgressBar progressBar;

  /**
   * Bound to R.id.recycler_view. No adapter or layout manager is set here, so the list shows
   * nothing until the caller supplies them.
   */
  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  private final ConstraintLayout rootView;

  private PromoNewsAndTipsBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull AppBarLayout appBarLayout,
    @NonNull ContentLoadingProgressBar progressBar,
    @NonNull RecyclerView recyclerView,
    @NonNull MaterialToolbar toolbar
  ) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PromoNewsAndTipsBinding bind(@NonNull View view) {
    // Each required view is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is of another type.
      return new PromoNewsAndTipsBinding((ConstraintLayout) view, appBarLayout, progressBar,
          recyclerView, toolbar);
    }
    // Reports the first absent id in lookup order. For example, if recycler_view is missing,
    // toolbar is never checked and the message names recycler_view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PromoNewsAndTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoNewsAndTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.promo_news_and_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
