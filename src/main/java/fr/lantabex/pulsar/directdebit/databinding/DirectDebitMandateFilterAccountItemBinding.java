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
import com.google.android.material.checkbox.MaterialCheckBox;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitMandateFilterAccountItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCheckBox accountCheckBox;

    @NonNull
    public final TextView amountFilter;

    @NonNull
    public final TextView sticker;

    private DirectDebitMandateFilterAccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox accountCheckBox, @NonNull TextView amountFilter, @NonNull TextView sticker) {
        this.rootView = rootView;
        this.accountCheckBox = accountCheckBox;
        this.amountFilter = amountFilter;
        this.sticker = sticker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitMandateFilterAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitMandateFilterAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_mandate_filter_account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitMandateFilterAccountItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddAccountCheckBox;
            MaterialCheckBox accountCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (accountCheckBox == null) {
                break missingId;
            }
            id = R.id.ddAmountFilter;
            TextView amountFilter = ViewBindings.findChildViewById(rootView, id);
            if (amountFilter == null) {
                break missingId;
            }
            id = R.id.ddSticker;
            TextView sticker = ViewBindings.findChildViewById(rootView, id);
            if (sticker == null) {
                break missingId;
            }
            return new DirectDebitMandateFilterAccountItemBinding((ConstraintLayout) rootView, accountCheckBox, amountFilter, sticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
