package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalAccountSectionBinding;
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalWithdrawalSectionBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * View binding for the smartwithdrawal_token_confirmation_activity layout: the views its screen looks up.
 */
public final class SmartwithdrawalTokenConfirmationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartwithdrawalAccountSectionBinding accountSection;

  @NonNull
  public final SmartwithdrawalWithdrawalSectionBinding withdrawalSection;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final ContentLoadingProgressBar loader;

  private SmartwithdrawalTokenConfirmationActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull SmartwithdrawalAccountSectionBinding accountSection, @NonNull SmartwithdrawalWithdrawalSectionBinding withdrawalSection, @NonNull MaterialCardView dock, @NonNull MaterialButton next, @NonNull ContentLoadingProgressBar loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.accountSection = accountSection;
    this.withdrawalSection = withdrawalSection;
    this.dock = dock;
    this.next = next;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartwithdrawalTokenConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartwithdrawalTokenConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smartwithdrawal_token_confirmation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartwithdrawalTokenConfirmationActivityBinding bind(@NonNull View rootView) {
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

      id = R.id.account_section;
      View accountSectionView = ViewBindings.findChildViewById(rootView, id);
      if (accountSectionView == null) {
        break missingId;
      }
      SmartwithdrawalAccountSectionBinding accountSection = SmartwithdrawalAccountSectionBinding.bind(accountSectionView);

      id = R.id.withdrawal_section;
      View withdrawalSectionView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalSectionView == null) {
        break missingId;
      }
      SmartwithdrawalWithdrawalSectionBinding withdrawalSection = SmartwithdrawalWithdrawalSectionBinding.bind(withdrawalSectionView);

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new SmartwithdrawalTokenConfirmationActivityBinding((ConstraintLayout) rootView, toolbar, scrollView, accountSection, withdrawalSection, dock, next, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
