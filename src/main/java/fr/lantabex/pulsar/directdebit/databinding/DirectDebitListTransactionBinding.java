package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitListTransactionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView creditorLabel;

    @NonNull
    public final TextView dueDate;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView cancelReason;

    private DirectDebitListTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView creditorLabel, @NonNull TextView dueDate, @NonNull TextView amount, @NonNull TextView status, @NonNull TextView cancelReason) {
        this.rootView = rootView;
        this.creditorLabel = creditorLabel;
        this.dueDate = dueDate;
        this.amount = amount;
        this.status = status;
        this.cancelReason = cancelReason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitListTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitListTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_list_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitListTransactionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddCreditorLabel;
            TextView creditorLabel = ViewBindings.findChildViewById(rootView, id);
            if (creditorLabel == null) {
                break missingId;
            }
            id = R.id.ddDueDate;
            TextView dueDate = ViewBindings.findChildViewById(rootView, id);
            if (dueDate == null) {
                break missingId;
            }
            id = R.id.ddAmount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            id = R.id.ddStatus;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.ddCancelReason;
            TextView cancelReason = ViewBindings.findChildViewById(rootView, id);
            if (cancelReason == null) {
                break missingId;
            }
            return new DirectDebitListTransactionBinding((ConstraintLayout) rootView, creditorLabel, dueDate, amount, status, cancelReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
