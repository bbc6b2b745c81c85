package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateShimmeringBinding;

public final class DirectDebitTransactionsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewDirectDebit;

    @NonNull
    public final CoreMandateShimmeringBinding shimmerLayout;

    private DirectDebitTransactionsFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerViewDirectDebit, @NonNull CoreMandateShimmeringBinding shimmerLayout) {
        this.rootView = rootView;
        this.recyclerViewDirectDebit = recyclerViewDirectDebit;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitTransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitTransactionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_transactions_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitTransactionsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddRecyclerView;
            RecyclerView recyclerViewDirectDebit = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewDirectDebit == null) {
                break missingId;
            }
            id = R.id.ddShimmerLayout;
            View shimmerLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayoutView == null) {
                break missingId;
            }
            CoreMandateShimmeringBinding shimmerLayout = CoreMandateShimmeringBinding.bind(shimmerLayoutView);
            return new DirectDebitTransactionsFragmentBinding((FrameLayout) rootView, recyclerViewDirectDebit, shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
