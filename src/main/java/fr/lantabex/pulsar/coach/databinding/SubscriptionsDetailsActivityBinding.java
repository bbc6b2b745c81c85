/*
 * Wraps the subscription details screen's view tree in one object that holds a typed reference to
 * each view the screen works with. The inflate overloads build the tree from the
 * subscriptions_details_activity layout and pass it to bind. bind resolves every reference by id
 * and stops at the first id it cannot find. Two of the fields are bindings of included layouts, so
 * their inner views are reached one level further down. The root must be a LinearLayout, since
 * bind casts it to that type.
 */
package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import fr.lantabex.pulsar.accounts.databinding.TransactionHistoryBinding;
import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;
import fr.lantabex.pulsar.ui.databinding.ErrorGenericServiceUnavailableLayoutBinding;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

public final class SubscriptionsDetailsActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBar;

  public final Barrier barrier;

  public final NestedScrollView scrollView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object that
   * getRoot returns.
   */
  public final LinearLayout subscriptionsDetailsLayout;

  public final TextView detailsTitle;

  public final DiscreetTextView detailsAmount;

  public final TextView detailsPrimaryText;

  public final TextView detailsSecondaryText;

  public final TextView detailsTertiaryText;

  public final LinearLayout detailsContent;

  /**
   * Holds the included layout's binding rather than a view, so the error screen's views are
   * reached through it, for example detailsError.getRoot().
   */
  public final ErrorGenericServiceUnavailableLayoutBinding detailsError;

  public final ShimmeringFrameLayout detailsShimmer;

  public final ImageView detailsIcon;

  public final MaterialToolbar toolbar;

  public final TransactionHistoryBinding transactionHistory;

  private SubscriptionsDetailsActivityBinding(LinearLayout rootView, AppBarLayout appBar,
      Barrier barrier, NestedScrollView scrollView, LinearLayout subscriptionsDetailsLayout,
      TextView detailsTitle, DiscreetTextView detailsAmount, TextView detailsPrimaryText,
      TextView detailsSecondaryText, TextView detailsTertiaryText, LinearLayout detailsContent,
      ErrorGenericServiceUnavailableLayoutBinding detailsError,
      ShimmeringFrameLayout detailsShimmer, ImageView detailsIcon, MaterialToolbar toolbar,
      TransactionHistoryBinding transactionHistory) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier = barrier;
    this.scrollView = scrollView;
    this.subscriptionsDetailsLayout = subscriptionsDetailsLayout;
    this.detailsTitle = detailsTitle;
    this.detailsAmount = detailsAmount;
    this.detailsPrimaryText = detailsPrimaryText;
    this.detailsSecondaryText = detailsSecondaryText;
    this.detailsTertiaryText = detailsTertiaryText;
    this.detailsContent = detailsContent;
    this.detailsError = detailsError;
    this.detailsShimmer = detailsShimmer;
    this.detailsIcon = detailsIcon;
    this.toolbar = toolbar;
    this.transactionHistory = transactionHistory;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, and any null result ends the search, so only the first absent id
   * is reported. For example, if both toolbar and transaction_history are absent, id still holds
   * R.id.toolbar when the break happens, and the message names toolbar.
   */
  public static SubscriptionsDetailsActivityBinding bind(View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Breaking out of this block skips the return, so the code after it runs only when a lookup
    // came back null. Because id is set before each lookup, it names the failing view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root of another type throws ClassCastException
      // here unless an earlier lookup has already failed.
      LinearLayout subscriptionsDetailsLayout = (LinearLayout) rootView;

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.details_amount;
      DiscreetTextView detailsAmount = ViewBindings.findChildViewById(rootView, id);
      if (detailsAmount == null) {
        break missingId;
      }

      id = R.id.details_primary_text;
      TextView detailsPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (detailsPrimaryText == null) {
        break missingId;
      }

      id = R.id.details_secondary_text;
      TextView detailsSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (detailsSecondaryText == null) {
        break missingId;
      }

      id = R.id.details_tertiary_text;
      TextView detailsTertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (detailsTertiaryText == null) {
        break missingId;
      }

      id = R.id.details_content;
      LinearLayout detailsContent = ViewBindings.findChildViewById(rootView, id);
      if (detailsContent == null) {
        break missingId;
      }

      id = R.id.details_error;
      // The included error layout is first found as a plain View, so that its absence is reported
      // under this binding's id. Only after that is it handed to the included layout's own bind.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorGenericServiceUnavailableLayoutBinding detailsError = ErrorGenericServiceUnavailableLayoutBinding.bind(errorView);

      id = R.id.details_shimmer;
      ShimmeringFrameLayout detailsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (detailsShimmer == null) {
        break missingId;
      }

      id = R.id.details_icon;
      ImageView detailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailsIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transaction_history;
      // Same two steps as for the error layout: check that the included root exists, then bind its
      // contents.
      View transactionHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryView == null) {
        break missingId;
      }
      TransactionHistoryBinding transactionHistory = TransactionHistoryBinding.bind(transactionHistoryView);

      return new SubscriptionsDetailsActivityBinding((LinearLayout) rootView, appBar, barrier,
          scrollView, subscriptionsDetailsLayout, detailsTitle, detailsAmount, detailsPrimaryText,
          detailsSecondaryText, detailsTertiaryText, detailsContent, detailsError, detailsShimmer,
          detailsIcon, toolbar, transactionHistory);
    }
    // Reached only through a break; getResourceName turns the last id tried into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SubscriptionsDetailsActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubscriptionsDetailsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params that
    // suit that parent. The view is added afterwards only when attachToParent is true, which then
    // requires a non-null parent. bind runs in both cases.
    View root = inflater.inflate(R.layout.subscriptions_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
