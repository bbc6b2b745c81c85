package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitSearchFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView searchView;

    @NonNull
    public final ImageView filterView;

    @NonNull
    public final View badge;

    private DirectDebitSearchFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchView, @NonNull ImageView filterView, @NonNull View badge) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.filterView = filterView;
        this.badge = badge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitSearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitSearchFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddSearchView;
            TextView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.ddFilterView;
            ImageView filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }
            id = R.id.ddBadge;
            View badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            return new DirectDebitSearchFilterBinding((ConstraintLayout) rootView, searchView, filterView, badge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
