/*
 * Binds the views of the eligible-account list layout: a CoordinatorLayout root holding a
 * RecyclerView, two info boxes, a loader, the app bar and the toolbar. bind resolves six children
 * by id in order and throws on the first one missing. The constructor then resolves
 * transferContentReady itself, so a missing view can fail at either stage with the same message
 * format. contentCoordinator is the root view, not a looked-up child.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

public final class TransferPtopAccountEligibleListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TransferInfoBox accountExplain;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final RecyclerView recyclerViewAccountDebitList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TransferInfoBox accountListNoContentMessage;

  @NonNull
  public final ContentLoadingProgressBar transferLoader;

  /**
   * Not passed in by bind. The constructor finds this view and casts it to LinearLayout, so a view
   * of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final android.widget.LinearLayout transferContentReady;

  /**
   * Runs only after bind's six lookups have succeeded, and then searches the root for
   * transferContentReady. If that view is absent, the constructor throws NullPointerException
   * naming its id, so the object is never created with this field null.
   */
  private TransferPtopAccountEligibleListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TransferInfoBox accountExplain, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull RecyclerView recyclerViewAccountDebitList,
      @NonNull MaterialToolbar toolbar, @NonNull TransferInfoBox accountListNoContentMessage,
      @NonNull ContentLoadingProgressBar transferLoader) {
    this.rootView = rootView;
    // findChildViewById returns null when no descendant has this id. The check below turns that
    // null into the same message that bind produces.
    View transferContentReadyView = ViewBindings.findChildViewById(rootView, R.id.transferContentReady);
    if (transferContentReadyView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.transferContentReady)));
    }
    // Assigned before the other fields, so a failure here stops construction before anything else
    // is stored.
    this.transferContentReady = (LinearLayout) transferContentReadyView;
    this.accountExplain = accountExplain;
    this.appBar = appBar;
    this.contentCoordinator = contentCoordinator;
    this.recyclerViewAccountDebitList = recyclerViewAccountDebitList;
    this.toolbar = toolbar;
    this.accountListNoContentMessage = accountListNoContentMessage;
    this.transferLoader = transferLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPtopAccountEligibleListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.j;
      TransferInfoBox accountExplain = ViewBindings.findChildViewById(rootView, id);
      if (accountExplain == null) {
        break missingId;
      }

      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Runs only if accountExplain and appBar were found. A root that is not a CoordinatorLayout
      // then throws ClassCastException here.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.Y2;
      RecyclerView recyclerViewAccountDebitList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccountDebitList == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.l4;
      TransferInfoBox accountListNoContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountListNoContentMessage == null) {
        break missingId;
      }

      id = R.id.m5;
      ContentLoadingProgressBar transferLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferLoader == null) {
        break missingId;
      }

      return new TransferPtopAccountEligibleListBinding((CoordinatorLayout) rootView,
          accountExplain, appBar, contentCoordinator, recyclerViewAccountDebitList, toolbar, accountListNoContentMessage,
          transferLoader);
    }
    // Only the six lookups in bind can lead here. A missing transferContentReady throws from the
    // constructor instead, after this method has already passed its checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransferPtopAccountEligibleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false. Inflating without attaching keeps the
   * returned view the layout root that bind expects.
   */
  @NonNull
  public static TransferPtopAccountEligibleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
