package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.card.MaterialCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.securpass.R;

/**
 * Binding for R.layout.secur_pass_context_outband_operation_fragment. bind returns an instance only when every view below is found.
 */
public final class SecurPassContextOutbandOperationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonsContainer;

  @NonNull
  public final MaterialButton refuseTransactionButton;

  @NonNull
  public final RecyclerView transactionDetailsRecyclerView;

  @NonNull
  public final MaterialButton validateTransactionButton;

  private SecurPassContextOutbandOperationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView buttonsContainer, @NonNull MaterialButton refuseTransactionButton, @NonNull RecyclerView transactionDetailsRecyclerView, @NonNull MaterialButton validateTransactionButton) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.refuseTransactionButton = refuseTransactionButton;
    this.transactionDetailsRecyclerView = transactionDetailsRecyclerView;
    this.validateTransactionButton = validateTransactionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassContextOutbandOperationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassContextOutbandOperationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_context_outband_operation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassContextOutbandOperationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons_container;
      MaterialCardView buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.refuse_transaction_button;
      MaterialButton refuseTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseTransactionButton == null) {
        break missingId;
      }

      id = R.id.transaction_details_recycler_view;
      RecyclerView transactionDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.validate_transaction_button;
      MaterialButton validateTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (validateTransactionButton == null) {
        break missingId;
      }

      return new SecurPassContextOutbandOperationFragmentBinding((ConstraintLayout) rootView, buttonsContainer, refuseTransactionButton, transactionDetailsRecyclerView, validateTransactionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
