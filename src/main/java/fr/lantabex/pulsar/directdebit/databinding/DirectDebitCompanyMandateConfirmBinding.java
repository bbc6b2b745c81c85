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

public final class DirectDebitCompanyMandateConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox confirmCheckBox;

    private DirectDebitCompanyMandateConfirmBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox confirmCheckBox) {
        this.rootView = rootView;
        this.confirmCheckBox = confirmCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitCompanyMandateConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_company_mandate_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitCompanyMandateConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddConfirmCheckBox;
            MaterialCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (confirmCheckBox == null) {
                break missingId;
            }
            return new DirectDebitCompanyMandateConfirmBinding((LinearLayout) rootView, confirmCheckBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
