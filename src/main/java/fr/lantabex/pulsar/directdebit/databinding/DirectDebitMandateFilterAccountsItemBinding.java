package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitMandateFilterAccountsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox allAccounts;

    private DirectDebitMandateFilterAccountsItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox allAccounts) {
        this.rootView = rootView;
        this.allAccounts = allAccounts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitMandateFilterAccountsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitMandateFilterAccountsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_mandate_filter_accounts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitMandateFilterAccountsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddAllAccounts;
            MaterialCheckBox allAccounts = ViewBindings.findChildViewById(rootView, id);
            if (allAccounts == null) {
                break missingId;
            }
            return new DirectDebitMandateFilterAccountsItemBinding((LinearLayout) rootView, allAccounts);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
