package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitCompanyMandateStatusItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView directdebitItemMandateStatus;

    private DirectDebitCompanyMandateStatusItemBinding(@NonNull LinearLayout rootView, @NonNull TextView directdebitItemMandateStatus) {
        this.rootView = rootView;
        this.directdebitItemMandateStatus = directdebitItemMandateStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandateStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitCompanyMandateStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_company_mandate_status_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitCompanyMandateStatusItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddItemMandateStatus;
            TextView directdebitItemMandateStatus = ViewBindings.findChildViewById(rootView, id);
            if (directdebitItemMandateStatus == null) {
                break missingId;
            }
            return new DirectDebitCompanyMandateStatusItemBinding((LinearLayout) rootView, directdebitItemMandateStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
