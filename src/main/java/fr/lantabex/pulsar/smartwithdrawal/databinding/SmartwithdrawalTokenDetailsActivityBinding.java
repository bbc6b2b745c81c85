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
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalTokenAccountDetailsBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * View binding for the smartwithdrawal_token_details_activity layout: the views its screen looks up.
 */
public final class SmartwithdrawalTokenDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvIdRetrait;

  @NonNull
  public final SmartwithdrawalTokenAccountDetailsBinding clAccountDetails;

  @NonNull
  public final TextView tvTokenValidityDates;

  @NonNull
  public final TextView tvTokenStatus;

  @NonNull
  public final TextView tvTransaction;

  @NonNull
  public final TextView tvValidityPeriod;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton buttonCancelSmartWithdrawal;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  private SmartwithdrawalTokenDetailsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull TextView tvIdRetrait, @NonNull SmartwithdrawalTokenAccountDetailsBinding clAccountDetails, @NonNull TextView tvTokenValidityDates, @NonNull TextView tvTokenStatus, @NonNull TextView tvTransaction, @NonNull TextView tvValidityPeriod, @NonNull MaterialCardView dock, @NonNull MaterialButton buttonCancelSmartWithdrawal, @NonNull ContentLoadingProgressBar loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.tvIdRetrait = tvIdRetrait;
    this.clAccountDetails = clAccountDetails;
    this.tvTokenValidityDates = tvTokenValidityDates;
    this.tvTokenStatus = tvTokenStatus;
    this.tvTransaction = tvTransaction;
    this.tvValidityPeriod = tvValidityPeriod;
    this.dock = dock;
    this.buttonCancelSmartWithdrawal = buttonCancelSmartWithdrawal;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartwithdrawalTokenDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartwithdrawalTokenDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smartwithdrawal_token_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartwithdrawalTokenDetailsActivityBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_id_retrait;
      TextView tvIdRetrait = ViewBindings.findChildViewById(rootView, id);
      if (tvIdRetrait == null) {
        break missingId;
      }

      id = R.id.cl_account_details;
      View clAccountDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (clAccountDetailsView == null) {
        break missingId;
      }
      SmartwithdrawalTokenAccountDetailsBinding clAccountDetails = SmartwithdrawalTokenAccountDetailsBinding.bind(clAccountDetailsView);

      id = R.id.tv_token_validity_dates;
      TextView tvTokenValidityDates = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenValidityDates == null) {
        break missingId;
      }

      id = R.id.tv_token_status;
      TextView tvTokenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenStatus == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.button_cancel_smart_withdrawal;
      MaterialButton buttonCancelSmartWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelSmartWithdrawal == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new SmartwithdrawalTokenDetailsActivityBinding((ConstraintLayout) rootView, toolbar, scrollView, tvIdRetrait, clAccountDetails, tvTokenValidityDates, tvTokenStatus, tvTransaction, tvValidityPeriod, dock, buttonCancelSmartWithdrawal, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
