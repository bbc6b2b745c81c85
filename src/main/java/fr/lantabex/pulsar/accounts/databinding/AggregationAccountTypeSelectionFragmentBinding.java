/*
 * Binds a ConstraintLayout-rooted tree to four child views: a card, a RecyclerView, a button and a
 * text view. As with the sibling bindings, bind is the only way to get an instance. It needs an
 * already inflated root and fails with the missing view's resource name if any ID is absent.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;

public final class AggregationAccountTypeSelectionFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView dock;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final TextView warningMessage;

    /**
     * Private; stores references only, so the views stay owned by the tree passed to bind.
     */
    private AggregationAccountTypeSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView dock, @NonNull RecyclerView recyclerView,
            @NonNull MaterialButton continueButton, @NonNull TextView warningMessage) {
        this.rootView = rootView;
        this.dock = dock;
        this.recyclerView = recyclerView;
        this.continueButton = continueButton;
        this.warningMessage = warningMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each call repeats every lookup, so keeping the returned object avoids searching the tree
     * again.
     */
    @NonNull
    public static AggregationAccountTypeSelectionFragmentBinding bind(@NonNull View rootView) {
        // Looks up every required child view; a missing one breaks out to report its ID.
        int id;
        missingId: {
            // Lookup order decides which ID is reported when more than one view is absent;
            // dock is checked first.
            id = R.id.v1;
            // This ID also names dock in AccountPromoClientActivityBinding; because each search
            // stays beneath the given root, one ID can be reused across layouts without conflict.
            MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
            if (dock == null) {
                break missingId;
            }

            id = R.id.L3;
            // The RecyclerView is only located here; its adapter and layout manager are left to
            // the caller.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.l5;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.B5;
            TextView warningMessage = ViewBindings.findChildViewById(rootView, id);
            if (warningMessage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after the four lookups have
            // succeeded.
            return new AggregationAccountTypeSelectionFragmentBinding((ConstraintLayout) rootView,
                    dock, recyclerView, continueButton, warningMessage);
        }
        // Resolves the failed ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
