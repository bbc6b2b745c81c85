/*
 * Binds a ConstraintLayout-rooted screen to three buttons, a RecyclerView, an image, two text
 * views, a constraint Group and noItemView. bind looks up the children in a fixed order and takes
 * noItemView from the root by cast partway through, so that step cannot break out. As in the
 * sibling bindings, the first absent ID stops the lookups and is reported by its resource name.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

/**
 * Nine views are exposed besides the root, and one of them, noItemView, is the root itself.
 */
public final class AggregationBankAccountSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton validateButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout noItemView;

    @NonNull
    public final MaterialButton aggregateAnotherBankButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView warningMessage;

    /**
     * A ConstraintLayout Group is a helper view found by ID like any other child; it applies
     * visibility to the views it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final TextView footerText;

    private AggregationBankAccountSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton validateButton, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout noItemView, @NonNull MaterialButton aggregateAnotherBankButton,
            @NonNull ImageView imageView, @NonNull TextView warningMessage, @NonNull Group group,
            @NonNull MaterialButton thirdButton, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.validateButton = validateButton;
        this.recyclerView = recyclerView;
        this.noItemView = noItemView;
        this.aggregateAnotherBankButton = aggregateAnotherBankButton;
        this.imageView = imageView;
        this.warningMessage = warningMessage;
        this.group = group;
        this.thirdButton = thirdButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AggregationBankAccountSelectionBinding bind(@NonNull View rootView) {
        // Looks up every required child view; a missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.G;
            MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
            if (validateButton == null) {
                break missingId;
            }

            id = R.id.H;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This step cannot break out because the root is cast, not searched for; the child
            // search would never match the root. A root of another type throws ClassCastException
            // here, before the remaining IDs are checked.
            ConstraintLayout noItemView = (ConstraintLayout) rootView;

            id = R.id.I2;
            MaterialButton aggregateAnotherBankButton = ViewBindings.findChildViewById(rootView, id);
            if (aggregateAnotherBankButton == null) {
                break missingId;
            }

            id = R.id.e3;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.f3;
            TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
            if (warningMessage == null) {
                break missingId;
            }

            id = R.id.g3;
            // Must be declared as a Group, or a subclass, under this ID, or the assignment cast
            // fails.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.n5;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            // This ID also serves as warningMessage in
            // AggregationAccountTypeSelectionFragmentBinding. Each bind searches only its own
            // root, so one ID can back differently named fields in different layouts.
            id = R.id.B5;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Passes the root both as rootView and, through noItemView, as a public field.
            return new AggregationBankAccountSelectionBinding((ConstraintLayout) rootView,
                    validateButton, recyclerView, noItemView, aggregateAnotherBankButton, imageView, warningMessage,
                    group, thirdButton, footerText);
        }
        // Reports the ID left in id by the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
