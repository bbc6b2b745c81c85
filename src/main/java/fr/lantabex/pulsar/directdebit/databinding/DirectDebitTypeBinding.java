package fr.lantabex.pulsar.directdebit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import fr.lantabex.pulsar.directdebit.R;

public final class DirectDebitTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final MaterialButton buttonFirst;

    @NonNull
    public final MaterialButton buttonSecond;

    private DirectDebitTypeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull MaterialButton buttonFirst, @NonNull MaterialButton buttonSecond) {
        this.rootView = rootView;
        this.toggleGroup = toggleGroup;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectDebitTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectDebitTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.direct_debit_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectDebitTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ddToggleGroup;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }
            id = R.id.X;
            MaterialButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
            if (buttonFirst == null) {
                break missingId;
            }
            id = R.id.Y;
            MaterialButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecond == null) {
                break missingId;
            }
            return new DirectDebitTypeBinding((LinearLayout) rootView, toggleGroup, buttonFirst, buttonSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
