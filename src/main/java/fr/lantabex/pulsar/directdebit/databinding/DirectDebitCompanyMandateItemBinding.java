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

public final class DirectDebitCompanyMandateItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView accountLabel;

    @NonNull
    public final TextView accountId;

    @NonNull
    public final TextView uniqueMandatReference;

    @NonNull
    public final TextView status;

    private DirectDebitCompanyMandateItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull TextView accountLabel, @NonNull TextView accountId, @NonNull TextView uniqueMandatReference, @NonNull TextView status) {
        this.rootView = rootView;
        this.label = label;
        this.accountLabel = accountLabel;
        this.accountId = accountId;
        this.uniqueMandatReference = uniqueMandatReference;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitCompanyMandateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.p, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitCompanyMandateItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.ddAccountLabel;
            TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountLabel == null) {
                break missingId;
            }
            id = R.id.ddAccountId;
            TextView accountId = ViewBindings.findChildViewById(rootView, id);
            if (accountId == null) {
                break missingId;
            }
            id = R.id.ddUniqueMandatReference;
            TextView uniqueMandatReference = ViewBindings.findChildViewById(rootView, id);
            if (uniqueMandatReference == null) {
                break missingId;
            }
            id = R.id.ddStatus;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            return new DirectDebitCompanyMandateItemBinding((ConstraintLayout) rootView, label, accountLabel, accountId, uniqueMandatReference, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
