package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.InfoBox;

public final class DirectDebitCompanyMandateDetailActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView companyMandateDetailRecyclerView;

    @NonNull
    public final MaterialCardView companyMandateActionContent;

    @NonNull
    public final MaterialButton validateCompanyMandate;

    @NonNull
    public final TextView validateCompanyMandateMention;

    @NonNull
    public final MaterialButton revocateCompanyMandate;

    @NonNull
    public final InfoBox actionInfoBox;

    @NonNull
    public final ContentLoadingProgressBar loader;

    private DirectDebitCompanyMandateDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView companyMandateDetailRecyclerView, @NonNull MaterialCardView companyMandateActionContent, @NonNull MaterialButton validateCompanyMandate, @NonNull TextView validateCompanyMandateMention, @NonNull MaterialButton revocateCompanyMandate, @NonNull InfoBox actionInfoBox, @NonNull ContentLoadingProgressBar loader) {
        this.rootView = rootView;
        this.companyMandateDetailRecyclerView = companyMandateDetailRecyclerView;
        this.companyMandateActionContent = companyMandateActionContent;
        this.validateCompanyMandate = validateCompanyMandate;
        this.validateCompanyMandateMention = validateCompanyMandateMention;
        this.revocateCompanyMandate = revocateCompanyMandate;
        this.actionInfoBox = actionInfoBox;
        this.loader = loader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandateDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitCompanyMandateDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_company_mandate_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitCompanyMandateDetailActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddCompanyMandateDetailRecyclerView;
            RecyclerView companyMandateDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (companyMandateDetailRecyclerView == null) {
                break missingId;
            }
            id = R.id.ddCompanyMandateActionContent;
            MaterialCardView companyMandateActionContent = ViewBindings.findChildViewById(rootView, id);
            if (companyMandateActionContent == null) {
                break missingId;
            }
            id = R.id.ddValidateCompanyMandate;
            MaterialButton validateCompanyMandate = ViewBindings.findChildViewById(rootView, id);
            if (validateCompanyMandate == null) {
                break missingId;
            }
            id = R.id.ddValidateCompanyMandateMention;
            TextView validateCompanyMandateMention = ViewBindings.findChildViewById(rootView, id);
            if (validateCompanyMandateMention == null) {
                break missingId;
            }
            id = R.id.ddRevocateCompanyMandate;
            MaterialButton revocateCompanyMandate = ViewBindings.findChildViewById(rootView, id);
            if (revocateCompanyMandate == null) {
                break missingId;
            }
            id = R.id.ddActionInfoBox;
            InfoBox actionInfoBox = ViewBindings.findChildViewById(rootView, id);
            if (actionInfoBox == null) {
                break missingId;
            }
            id = R.id.ddLoader;
            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            return new DirectDebitCompanyMandateDetailActivityBinding((ConstraintLayout) rootView, companyMandateDetailRecyclerView, companyMandateActionContent, validateCompanyMandate, validateCompanyMandateMention, revocateCompanyMandate, actionInfoBox, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
