package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitMandateFilterStatusItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final ChipGroup directDebitMandatesFilterStatusChipGroup;

    private DirectDebitMandateFilterStatusItemBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup, @NonNull ChipGroup directDebitMandatesFilterStatusChipGroup) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.directDebitMandatesFilterStatusChipGroup = directDebitMandatesFilterStatusChipGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitMandateFilterStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitMandateFilterStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_mandate_filter_status_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitMandateFilterStatusItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddChipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }
            id = R.id.ddFilterStatusChipGroup;
            ChipGroup directDebitMandatesFilterStatusChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (directDebitMandatesFilterStatusChipGroup == null) {
                break missingId;
            }
            return new DirectDebitMandateFilterStatusItemBinding((LinearLayout) rootView, chipGroup, directDebitMandatesFilterStatusChipGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
