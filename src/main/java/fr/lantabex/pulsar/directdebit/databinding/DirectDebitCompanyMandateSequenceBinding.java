package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitCompanyMandateSequenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup sequenceGroup;

    @NonNull
    public final RadioButton recurrentRadio;

    private DirectDebitCompanyMandateSequenceBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup sequenceGroup, @NonNull RadioButton recurrentRadio) {
        this.rootView = rootView;
        this.sequenceGroup = sequenceGroup;
        this.recurrentRadio = recurrentRadio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitCompanyMandateSequenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitCompanyMandateSequenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_company_mandate_sequence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitCompanyMandateSequenceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddSequenceGroup;
            RadioGroup sequenceGroup = ViewBindings.findChildViewById(rootView, id);
            if (sequenceGroup == null) {
                break missingId;
            }
            id = R.id.ddRecurrentRadio;
            RadioButton recurrentRadio = ViewBindings.findChildViewById(rootView, id);
            if (recurrentRadio == null) {
                break missingId;
            }
            return new DirectDebitCompanyMandateSequenceBinding((LinearLayout) rootView, sequenceGroup, recurrentRadio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
