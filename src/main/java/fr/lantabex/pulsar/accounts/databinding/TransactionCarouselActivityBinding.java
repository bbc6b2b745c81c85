/*
 * Inflates the transaction_carousel_activity layout and exposes its children. The one-argument
 * inflate calls the three-argument one with no parent. That method inflates the layout, attaches
 * it when asked and passes the root to bind. bind resolves the children by id and throws a
 * NullPointerException naming the first one absent.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding for the carousel screen: loading bar, overlay and viewPager under a CoordinatorLayout root.
 */
public final class TransactionCarouselActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final View overlay;

  @NonNull
  public final ViewPager2 viewPager;

  private TransactionCarouselActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToasterLoadingProgressBar toaster, @NonNull View overlay,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toaster = toaster;
    this.overlay = overlay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionCarouselActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionCarouselActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Because attachment is done separately below, root is always the
    // inflated layout rather than the parent. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.transaction_carousel_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionCarouselActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // The toaster field holds loading_bar and viewPager holds transaction_pager. The order
      // loading_bar, carousel_overlay, transaction_pager sets which id the exception names when
      // several are absent.
      id = R.id.loading_bar;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.carousel_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.transaction_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TransactionCarouselActivityBinding((CoordinatorLayout) rootView, toaster,
          overlay, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
