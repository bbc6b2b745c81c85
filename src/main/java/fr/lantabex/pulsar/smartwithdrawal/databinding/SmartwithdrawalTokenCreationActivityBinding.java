package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.smartwithdrawal.R;
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalAccountDetailsLayoutBinding;
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalAmountLayoutBinding;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

/**
 * View binding for the smartwithdrawal_token_creation_activity layout: the views its screen looks up.
 */
public final class SmartwithdrawalTokenCreationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartwithdrawalAmountLayoutBinding amountLayout;

  @NonNull
  public final MaterialButton withdrawalAmountMax;

  @NonNull
  public final SmartwithdrawalAccountDetailsLayoutBinding selectedAccount;

  @NonNull
  public final MaterialButton changeAccount;

  @NonNull
  public final TextView startWithdrawalDate;

  @NonNull
  public final MaterialButton startWithdrawal;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ShimmeringFrameLayout loader;

  private SmartwithdrawalTokenCreationActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull SmartwithdrawalAmountLayoutBinding amountLayout, @NonNull MaterialButton withdrawalAmountMax, @NonNull SmartwithdrawalAccountDetailsLayoutBinding selectedAccount, @NonNull MaterialButton changeAccount, @NonNull TextView startWithdrawalDate, @NonNull MaterialButton startWithdrawal, @NonNull MaterialCardView dock, @NonNull MaterialButton continueButton, @NonNull ShimmeringFrameLayout loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.amountLayout = amountLayout;
    this.withdrawalAmountMax = withdrawalAmountMax;
    this.selectedAccount = selectedAccount;
    this.changeAccount = changeAccount;
    this.startWithdrawalDate = startWithdrawalDate;
    this.startWithdrawal = startWithdrawal;
    this.dock = dock;
    this.continueButton = continueButton;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartwithdrawalTokenCreationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartwithdrawalTokenCreationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smartwithdrawal_token_creation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartwithdrawalTokenCreationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      View amountLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (amountLayoutView == null) {
        break missingId;
      }
      SmartwithdrawalAmountLayoutBinding amountLayout = SmartwithdrawalAmountLayoutBinding.bind(amountLayoutView);

      id = R.id.withdrawal_amount_max;
      MaterialButton withdrawalAmountMax = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmountMax == null) {
        break missingId;
      }

      id = R.id.selected_account;
      View selectedAccountView = ViewBindings.findChildViewById(rootView, id);
      if (selectedAccountView == null) {
        break missingId;
      }
      SmartwithdrawalAccountDetailsLayoutBinding selectedAccount = SmartwithdrawalAccountDetailsLayoutBinding.bind(selectedAccountView);

      id = R.id.change_account;
      MaterialButton changeAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.start_withdrawal_date;
      TextView startWithdrawalDate = ViewBindings.findChildViewById(rootView, id);
      if (startWithdrawalDate == null) {
        break missingId;
      }

      id = R.id.start_withdrawal;
      MaterialButton startWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (startWithdrawal == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ShimmeringFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new SmartwithdrawalTokenCreationActivityBinding((ConstraintLayout) rootView, toolbar, scrollView, amountLayout, withdrawalAmountMax, selectedAccount, changeAccount, startWithdrawalDate, startWithdrawal, dock, continueButton, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
