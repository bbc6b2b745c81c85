/*
 * Binds the views of a second CoordinatorLayout-rooted layout to typed fields, following the same
 * inflate-then-bind path as the credit list binding but without its button and card. inflate
 * inflates the root and optionally attaches it, then bind resolves each required child by ID in a
 * fixed order. bind passes all of them to the private constructor at once. The first child not
 * found stops binding with a NullPointerException naming that resource.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferAccountDebitListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as LinearLayout here, while the credit list binding reads the same lookup ID as a
   * RelativeLayout; a view of another type under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout transferContentReady;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Filled from the same ID lookup that the credit list binding stores as infoBox.
   */
  @NonNull
  public final TransferInfoBox accountListNoContentMessage;

  @NonNull
  public final ViewPager2 viewPagerAccountDebitList;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout transferAccountDebitListTabs;

  @NonNull
  public final MaterialToolbar toolbar;



  /**
   * Called only from bind once every view is found; its argument order is the lookup order, with
   * coordinator placed right after appBar, not the field order.
   */
  private TransferAccountDebitListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TransferInfoBox accountListNoContentMessage, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull SearchView searchView,
      @NonNull MaterialToolbar toolbar, @NonNull TabLayout transferAccountDebitListTabs, @NonNull LinearLayout transferContentReady,
      @NonNull ContentLoadingProgressBar transferLoader, @NonNull ViewPager2 viewPagerAccountDebitList) {
    this.rootView = rootView;
    this.accountListNoContentMessage = accountListNoContentMessage;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.transferAccountDebitListTabs = transferAccountDebitListTabs;
    this.transferContentReady = transferContentReady;
    this.transferLoader = transferLoader;
    this.viewPagerAccountDebitList = viewPagerAccountDebitList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static TransferAccountDebitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferAccountDebitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout's own root with layout params
    // taken from parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.m, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. The root must be a CoordinatorLayout, because both
   * the coordinator field and the constructor's first argument are casts of it.
   */
  @NonNull
  public static TransferAccountDebitListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.j;
      TransferInfoBox accountListNoContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountListNoContentMessage == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // coordinator is not searched for: it is rootView itself, so the two fields always hold one
      // object, the same one getRoot returns.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.o3;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The transferAccountDebitListTabs and viewPagerAccountDebitList are looked up under different IDs from the credit list's, so the two
      // bindings cannot be used on each other's layout.
      id = R.id.R3;
      TabLayout transferAccountDebitListTabs = ViewBindings.findChildViewById(rootView, id);
      if (transferAccountDebitListTabs == null) {
        break missingId;
      }

      id = R.id.l4;
      LinearLayout transferContentReady = ViewBindings.findChildViewById(rootView, id);
      if (transferContentReady == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      id = R.id.S6;
      ViewPager2 viewPagerAccountDebitList = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAccountDebitList == null) {
        break missingId;
      }

      return new TransferAccountDebitListBinding((CoordinatorLayout) rootView, accountListNoContentMessage, appBar,
          coordinator, searchView, toolbar, transferAccountDebitListTabs, transferContentReady, transferLoader, viewPagerAccountDebitList);
    }
    // id still holds the lookup that failed, so the message names the first absent view in lookup
    // order. For example, if the toolbar and the tabs are both absent, only the toolbar's ID is
    // reported, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
