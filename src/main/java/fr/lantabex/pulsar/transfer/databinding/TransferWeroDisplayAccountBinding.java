/*
 * Binds layout R.layout.n0, a ConstraintLayout tree, and goes one level deeper than the plain view
 * lookups. Four of its ids point at sub-layouts, which are each bound by their own binding class
 * and stored as that binding rather than as a view. bind walks twelve ids in a fixed order and
 * stops at the first missing one, throwing an exception that names it. A nested bind runs as soon
 * as its view is found, before later ids are checked, and any exception it throws leaves this
 * method at once. The instance is built only when every lookup and nested bind has succeeded.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferWeroDisplayAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view under R.id.a, not that view itself.
   */
  @NonNull
  public final TransferWeroSendMoneyItemBinding sendMoneyItem;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The binding in this field holds no child fields, only its LinearLayout root.
   */
  @NonNull
  public final TransferWeroConfirmationAccountInfoBinding accountInfo;

  @NonNull
  public final TransferWeroAccountItemBinding accountItem;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final TransferWeroReceiveMoneyItemBinding receiveMoneyItem;

  @NonNull
  public final MaterialButton removeAccount;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ToasterLoadingProgressBar transferToasterLoader;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Typed as ScrollView and filled from R.id.V6.
   */
  @NonNull
  public final ScrollView weroConfigurationRecyclerView;

  @NonNull
  public final ContentLoadingProgressBar weroLoader;

  /**
   * Private: callers go through bind, which passes nested bindings where the layout has
   * sub-layouts.
   */
  private TransferWeroDisplayAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransferWeroSendMoneyItemBinding sendMoneyItem, @NonNull AppBarLayout appBarLayout,
      @NonNull TransferWeroConfirmationAccountInfoBinding accountInfo,
      @NonNull TransferWeroAccountItemBinding accountItem, @NonNull MaterialCardView dock,
      @NonNull TransferWeroReceiveMoneyItemBinding receiveMoneyItem,
      @NonNull MaterialButton removeAccount, @NonNull MaterialToolbar toolbar,
      @NonNull ToasterLoadingProgressBar transferToasterLoader, @NonNull MaterialButton secondButton,
      @NonNull ScrollView weroConfigurationRecyclerView, @NonNull ContentLoadingProgressBar weroLoader) {
    this.rootView = rootView;
    this.sendMoneyItem = sendMoneyItem;
    this.appBarLayout = appBarLayout;
    this.accountInfo = accountInfo;
    this.accountItem = accountItem;
    this.dock = dock;
    this.receiveMoneyItem = receiveMoneyItem;
    this.removeAccount = removeAccount;
    this.toolbar = toolbar;
    this.transferToasterLoader = transferToasterLoader;
    this.secondButton = secondButton;
    this.weroConfigurationRecyclerView = weroConfigurationRecyclerView;
    this.weroLoader = weroLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroDisplayAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroDisplayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. If attachToParent is true, parent
    // must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWeroDisplayAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.a;
      // Looked up as a plain View because only the nested binding needs its concrete type. A null
      // still breaks out before the nested bind is tried.
      View sendMoneyItem = ViewBindings.findChildViewById(rootView, id);
      if (sendMoneyItem == null) {
        break missingId;
      }
      // Runs before R.id.x is checked. Any exception from this nested bind escapes directly, and
      // the missing-id message below is never built.
      TransferWeroSendMoneyItemBinding binding_sendMoneyItem = TransferWeroSendMoneyItemBinding.bind(sendMoneyItem);

      id = R.id.x;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.r0;
      View accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }
      // This nested bind only checks for null and casts to LinearLayout, so any other view type
      // under R.id.r0 stops binding with ClassCastException.
      TransferWeroConfirmationAccountInfoBinding binding_accountInfo = TransferWeroConfirmationAccountInfoBinding.bind(accountInfo);

      id = R.id.M0;
      View accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }
      // Same pattern as above: find the view under R.id.M0, then hand that subtree to its own
      // binding class.
      TransferWeroAccountItemBinding binding_accountItem = TransferWeroAccountItemBinding.bind(accountItem);

      id = R.id.Q0;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.Q2;
      View receiveMoneyItem = ViewBindings.findChildViewById(rootView, id);
      if (receiveMoneyItem == null) {
        break missingId;
      }
      // The view under R.id.Q2 is passed to its own binding class in the same way; its failures
      // propagate uncaught.
      TransferWeroReceiveMoneyItemBinding binding_receiveMoneyItem = TransferWeroReceiveMoneyItemBinding.bind(receiveMoneyItem);

      id = R.id.f3;
      MaterialButton removeAccount = ViewBindings.findChildViewById(rootView, id);
      if (removeAccount == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.F6;
      // Two loader types live in this tree, this ToasterLoadingProgressBar under R.id.F6 and a
      // ContentLoadingProgressBar under R.id.X6. Each assignment checks its own type.
      ToasterLoadingProgressBar transferToasterLoader = ViewBindings.findChildViewById(rootView, id);
      if (transferToasterLoader == null) {
        break missingId;
      }

      id = R.id.Q6;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.V6;
      ScrollView weroConfigurationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (weroConfigurationRecyclerView == null) {
        break missingId;
      }

      id = R.id.X6;
      ContentLoadingProgressBar weroLoader = ViewBindings.findChildViewById(rootView, id);
      if (weroLoader == null) {
        break missingId;
      }

      // The nested bindings are passed in, not their raw views. The ConstraintLayout cast is
      // reached only after all twelve lookups and four nested binds succeed.
      return new TransferWeroDisplayAccountBinding((ConstraintLayout) rootView,
          binding_sendMoneyItem, appBarLayout, binding_accountInfo, binding_accountItem, dock,
          binding_receiveMoneyItem, removeAccount, toolbar, transferToasterLoader, secondButton,
          weroConfigurationRecyclerView, weroLoader);
    }
    // id is the value set just before the failing null check, so the message names the first
    // absent view in the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
