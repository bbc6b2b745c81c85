package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import fr.lantabex.pulsar.directdebit.R;
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateConfirmBinding;
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateSequenceBinding;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class DirectDebitCompanyMandateCreateActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText accountEditText;

    @NonNull
    public final TextInputLayout companyMandateNameLayout;

    @NonNull
    public final TextInputLayout companyMandateIcsLayout;

    @NonNull
    public final TextInputLayout companyMandateRumLayout;

    @NonNull
    public final TextInputLayout companyMandateIbanLayout;

    @NonNull
    public final TextInputLayout companyMandateDateLayout;

    @NonNull
    public final DirectDebitCompanyMandateSequenceBinding sequenceLayout;

    @NonNull
    public final DirectDebitCompanyMandateConfirmBinding confirmLayout;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final ContentLoadingProgressBar loader;

    @NonNull
    public final ToasterLoadingProgressBar toaster;

    private DirectDebitCompanyMandateCreateActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText accountEditText, @NonNull TextInputLayout companyMandateNameLayout, @NonNull TextInputLayout companyMandateIcsLayout, @NonNull TextInputLayout companyMandateRumLayout, @NonNull TextInputLayout companyMandateIbanLayout, @NonNull TextInputLayout companyMandateDateLayout, @NonNull DirectDebitCompanyMandateSequenceBinding sequenceLayout, @NonNull DirectDebitCompanyMandateConfirmBinding confirmLayout, @NonNull MaterialButton submitButton, @NonNull MaterialButton cancelButton, @NonNull ContentLoadingProgressBar loader, @NonNull ToasterLoadingProgressBar toaster) {
        this.rootView = rootView;
        this.accountEditText = accountEditText;
        this.companyMandateNameLayout = companyMandateNameLayout;
        this.companyMandateIcsLayout = companyMandateIcsLayout;
        this.companyMandateRumLayout = companyMandateRumLayout;
        this.companyMandateIbanLayout = companyMandateIbanLayout;
        this.companyMandateDateLayout = companyMandateDateLayout;
        this.sequenceLayout = sequenceLayout;
        this.confirmLayout = confirmLayout;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.loader = loader;
        this.toaster = toaster;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandateCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitCompanyMandateCreateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_company_mandate_create_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitCompanyMandateCreateActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddAccountEditText;
            TextInputEditText accountEditText = ViewBindings.findChildViewById(rootView, id);
            if (accountEditText == null) {
                break missingId;
            }
            id = R.id.ddCompanyMandateNameLayout;
            TextInputLayout companyMandateNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyMandateNameLayout == null) {
                break missingId;
            }
            id = R.id.ddCompanyMandateIcsLayout;
            TextInputLayout companyMandateIcsLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyMandateIcsLayout == null) {
                break missingId;
            }
            id = R.id.ddCompanyMandateRumLayout;
            TextInputLayout companyMandateRumLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyMandateRumLayout == null) {
                break missingId;
            }
            id = R.id.ddCompanyMandateIbanLayout;
            TextInputLayout companyMandateIbanLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyMandateIbanLayout == null) {
                break missingId;
            }
            id = R.id.ddCompanyMandateDateLayout;
            TextInputLayout companyMandateDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (companyMandateDateLayout == null) {
                break missingId;
            }
            id = R.id.ddSequenceLayout;
            View sequenceLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (sequenceLayoutView == null) {
                break missingId;
            }
            DirectDebitCompanyMandateSequenceBinding sequenceLayout = DirectDebitCompanyMandateSequenceBinding.bind(sequenceLayoutView);
            id = R.id.ddConfirmLayout;
            View confirmLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayoutView == null) {
                break missingId;
            }
            DirectDebitCompanyMandateConfirmBinding confirmLayout = DirectDebitCompanyMandateConfirmBinding.bind(confirmLayoutView);
            id = R.id.ddSubmitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.ddCancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.ddLoader;
            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }
            id = R.id.ddToaster;
            ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
            if (toaster == null) {
                break missingId;
            }
            return new DirectDebitCompanyMandateCreateActivityBinding((ConstraintLayout) rootView, accountEditText, companyMandateNameLayout, companyMandateIcsLayout, companyMandateRumLayout, companyMandateIbanLayout, companyMandateDateLayout, sequenceLayout, confirmLayout, submitButton, cancelButton, loader, toaster);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
