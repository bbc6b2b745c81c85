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
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateShimmeringBinding;

public final class DirectDebitCompanyMandatesFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView companyMandateRecyclerView;

    @NonNull
    public final FrameLayout dock;

    @NonNull
    public final MaterialButton createMandateButton;

    @NonNull
    public final CoreMandateShimmeringBinding shimmerLayout;

    private DirectDebitCompanyMandatesFragmentBinding(@NonNull View rootView, @NonNull RecyclerView companyMandateRecyclerView, @NonNull FrameLayout dock, @NonNull MaterialButton createMandateButton, @NonNull CoreMandateShimmeringBinding shimmerLayout) {
        this.rootView = rootView;
        this.companyMandateRecyclerView = companyMandateRecyclerView;
        this.dock = dock;
        this.createMandateButton = createMandateButton;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandatesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitCompanyMandatesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitCompanyMandatesFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddCompanyMandateRecyclerView;
            RecyclerView companyMandateRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (companyMandateRecyclerView == null) {
                break missingId;
            }
            id = R.id.ddDock;
            FrameLayout dock = ViewBindings.findChildViewById(rootView, id);
            if (dock == null) {
                break missingId;
            }
            id = R.id.ddCreateMandateButton;
            MaterialButton createMandateButton = ViewBindings.findChildViewById(rootView, id);
            if (createMandateButton == null) {
                break missingId;
            }
            id = R.id.ddShimmerLayout;
            View shimmerLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayoutView == null) {
                break missingId;
            }
            CoreMandateShimmeringBinding shimmerLayout = CoreMandateShimmeringBinding.bind(shimmerLayoutView);
            return new DirectDebitCompanyMandatesFragmentBinding((View) rootView, companyMandateRecyclerView, dock, createMandateButton, shimmerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
