/*
 * Binds a ConstraintLayout-rooted row to a label, a CheckBox, a detail text and a RadioButton, and
 * also exposes the root a second time as container. bind looks up the four children in order and
 * then takes container from the root without a lookup. As a result, container is always the same
 * object that getRoot returns.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView;

public final class AggregationBankAccountItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DiscreetTextView labelText;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final RadioButton radioButton;

    /**
     * Never a separate child: it refers to the root, so changes made through container and through
     * getRoot() act on one view.
     */
    @NonNull
    public final ConstraintLayout container;

    private AggregationBankAccountItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull DiscreetTextView labelText, @NonNull CheckBox checkBox,
            @NonNull TextView detailText, @NonNull RadioButton radioButton,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.checkBox = checkBox;
        this.detailText = detailText;
        this.radioButton = radioButton;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AggregationBankAccountItemBinding bind(@NonNull View rootView) {
        // Looks up every required child view; a missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.a;
            DiscreetTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.g;
            // The CheckBox and the RadioButton are both required, so any layout bound here must
            // contain both.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.l;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.p;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // beneath the given view and never returns the view itself.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // The same root object is passed twice, once as rootView and once as container.
            return new AggregationBankAccountItemBinding((ConstraintLayout) rootView, labelText,
                    checkBox, detailText, radioButton, container);
        }
        // Reached only when one of the four lookups breaks out; the container cast cannot send
        // control here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
