/*
 * Binds the views of one inflated layout, rooted at a CoordinatorLayout, to typed final fields so
 * callers reach each child without their own lookups. Either inflate overload inflates the layout
 * and hands the root to bind. bind resolves every required child by ID and builds the binding in
 * one constructor call. bind can also be called alone on a view inflated elsewhere. A single
 * missing child aborts binding with a NullPointerException naming its resource, so an instance
 * never holds a null field.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferAccountCreditListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCardView newPayeeContainer;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so no
   * separate ID is required for it.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Declared as RelativeLayout, so the view found under its ID must be of that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout transferContentReady;

  @NonNull
  public final TransferInfoBox infoBox;

  @NonNull
  public final ViewPager2 viewPagerCreditList;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout transferAccountCreditListTabs;

  @NonNull
  public final MaterialToolbar toolbar;



  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * argument order differs from the field order, so callers must follow this signature.
   */
  private TransferAccountCreditListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TransferInfoBox infoBox, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull MaterialButton button,
      @NonNull MaterialCardView newPayeeContainer, @NonNull SearchView searchView,
      @NonNull MaterialToolbar toolbar, @NonNull TabLayout transferAccountCreditListTabs,
      @NonNull RelativeLayout transferContentReady, @NonNull ContentLoadingProgressBar transferLoader,
      @NonNull ViewPager2 viewPagerCreditList) {
    this.rootView = rootView;
    this.infoBox = infoBox;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.button = button;
    this.newPayeeContainer = newPayeeContainer;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.transferAccountCreditListTabs = transferAccountCreditListTabs;
    this.transferContentReady = transferContentReady;
    this.transferLoader = transferLoader;
    this.viewPagerCreditList = viewPagerCreditList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAccountCreditListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a transferContentReady and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferAccountCreditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the root detached, so the new root rather than parent is what bind receives.
    View root = inflater.inflate(R.layout.l, parent, false);
    // Attaching here, after inflation, keeps root as the view handed to bind; attachToParent true
    // requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs; id always holds the ID of the last lookup
   * attempted, which is the one reported on failure.
   */
  @NonNull
  public static TransferAccountCreditListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so control
    // reaches the throw only when some child was not found.
    missingId: {
      id = R.id.j;
      TransferInfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException instead of the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.j2;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.k2;
      MaterialCardView newPayeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPayeeContainer == null) {
        break missingId;
      }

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

      id = R.id.Q3;
      TabLayout transferAccountCreditListTabs = ViewBindings.findChildViewById(rootView, id);
      if (transferAccountCreditListTabs == null) {
        break missingId;
      }

      id = R.id.l4;
      RelativeLayout transferContentReady = ViewBindings.findChildViewById(rootView, id);
      if (transferContentReady == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      id = R.id.T6;
      ViewPager2 viewPagerCreditList = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCreditList == null) {
        break missingId;
      }

      return new TransferAccountCreditListBinding((CoordinatorLayout) rootView, infoBox, appBar,
          coordinator, button, newPayeeContainer, searchView, toolbar, transferAccountCreditListTabs, transferContentReady, transferLoader, viewPagerCreditList);
    }
    // The failing ID becomes its full resource name, in the form package:id/name, so the message
    // points at the layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
